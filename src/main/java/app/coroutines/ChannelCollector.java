/*
 * Sends each emitted value into a channel, then emits the same value downstream, as a suspend
 * state machine kept in a ChannelContinuation frame. Label 0 starts the send. Label 1 resumes
 * after a suspended send, with the value and collector restored from the frame. Label 2 resumes
 * after a suspended downstream emit and only checks its result.
 */
package app.coroutines;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.channels.SendChannel;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Sends each value to the channel, then forwards it to the downstream collector.
 */
public final class ChannelCollector implements Collector {
    private final SendChannel channel;
    private final FlowCollector downstream;

    public ChannelCollector(SendChannel channel, FlowCollector downstream) {
        this.channel = channel;
        this.downstream = downstream;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        ChannelContinuation frame;
        // A frame whose label has the sign bit set is taken as one being resumed: the bit is
        // cleared and the saved label picks the step. Any other continuation is wrapped in a new
        // frame.
        if (continuation instanceof ChannelContinuation && (((ChannelContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (ChannelContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ChannelContinuation(this, continuation);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        Object result = frame.result;
        ChannelCollector self = this;
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // The collector and value are saved before the send, because case 1 has only the
                // frame to restore them from.
                frame.L$0 = this;
                frame.L$1 = value;
                frame.label = 1;
                if (channel.send(value, frame) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                value = frame.L$1;
                self = frame.L$0;
                ResultKt.throwOnFailure(result);
                break;
            case 2:
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // The saved fields are cleared before the downstream emit, so a frame suspended there
        // holds no reference to the value; resuming at label 2 only checks the result.
        frame.L$0 = null;
        frame.L$1 = null;
        frame.label = 2;
        if (self.downstream.emit(value, frame) == suspended) {
            return suspended;
        }
        return Unit.INSTANCE;
    }
}
