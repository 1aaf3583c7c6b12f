/*
 * Suspended state for SourceFlow.invoke, keeping the collector and the flow across the pause.
 * Resuming stores the result, sets the label's top bit and calls invoke with itself to continue.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public Collector L$0;
    public SourceFlow L$1;
    public Object result;
    public int label;
    public final SourceFlow this$0;

    public EmitContinuation(SourceFlow sourceFlow, Continuation continuation) {
        super(continuation);
        this.this$0 = sourceFlow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.invoke(null, this);
    }
}
