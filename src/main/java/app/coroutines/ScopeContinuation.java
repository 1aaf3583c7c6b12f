/*
 * Keeps ObservableState.invoke's state across suspension: the collector, the flow, one value, a
 * job and a StateHolder slot. Resuming saves the result, sets the label's top bit and calls invoke
 * again with itself.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.Job;

public final class ScopeContinuation extends ContinuationImpl {
    public Collector L$0;
    public ObservableState L$1;
    public Object L$2;
    public Job L$3;
    public StateHolder L$4;
    public Object result;
    public int label;
    public final ObservableState this$0;

    public ScopeContinuation(ObservableState observableState, Continuation continuation) {
        super(continuation);
        this.this$0 = observableState;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.invoke(null, this);
    }
}
