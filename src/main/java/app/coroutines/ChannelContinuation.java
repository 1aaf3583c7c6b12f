/*
 * Keeps ChannelCollector.emit's suspended state, with the collector and one more local held in L$0
 * and L$1. On resume it records the result, marks the label's top bit and calls emit with itself
 * to continue.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChannelContinuation extends ContinuationImpl {
    public ChannelCollector L$0;
    public Object L$1;
    public Object result;
    public int label;
    public final ChannelCollector this$0;

    public ChannelContinuation(ChannelCollector channelCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = channelCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
