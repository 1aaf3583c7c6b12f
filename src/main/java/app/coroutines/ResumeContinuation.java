/*
 * Keeps StoreFlow.invoke's state across suspension, with the safe collector held in L$0. When
 * resumed, it saves the result, sets the label's top bit and calls invoke with itself to carry on.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.internal.SafeCollector;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import storage.StoreFlow;

public final class ResumeContinuation extends ContinuationImpl {
    public SafeCollector L$0;
    public Object result;
    public int label;
    public final StoreFlow this$0;

    public ResumeContinuation(StoreFlow storeFlow, Continuation continuation) {
        super(continuation);
        this.this$0 = storeFlow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.invoke(null, this);
    }
}
