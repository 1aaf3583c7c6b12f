/*
 * Saves the suspended state of ForwardingCollector.emit. When resumed, it stores the result, sets
 * the label's sign bit and calls emit again with itself, so emit continues where it stopped.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AwaitContinuation extends ContinuationImpl {
    public ForwardingCollector L$0;
    public Object result;
    public int label;
    public final ForwardingCollector this$0;

    public AwaitContinuation(ForwardingCollector forwardingCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = forwardingCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
