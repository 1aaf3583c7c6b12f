/*
 * Emits a fixed first value to the collector, then collects its source flow into the same
 * collector, as a suspend state machine kept in an EmitContinuation frame. Label 0 emits the first
 * value. Label 1 resumes after that emit suspended, restoring the collector and flow. Label 2
 * resumes after the source collection suspended and only checks its result.
 */
package app.coroutines;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;

/**
 * Emits its first value, then every value of its source flow.
 */
public final class SourceFlow implements Invoker {
    private final Object first;
    private final Flow source;

    public SourceFlow(Object first, Flow source) {
        this.first = first;
        this.source = source;
    }

    @Override
    public Object invoke(Collector collector, Continuation continuation) {
        EmitContinuation frame;
        if (continuation instanceof EmitContinuation && (((EmitContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (EmitContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new EmitContinuation(this, continuation);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        Object result = frame.result;
        SourceFlow self = this;
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // The collector and this flow are saved before the first emit, since case 1 needs
                // both to start collecting the source.
                frame.L$0 = collector;
                frame.L$1 = this;
                frame.label = 1;
                if (collector.emit(first, frame) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                self = frame.L$1;
                collector = frame.L$0;
                ResultKt.throwOnFailure(result);
                break;
            case 2:
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // The saved fields are cleared before collecting the source, and label 2 makes a resume
        // after that collection only check the result.
        frame.L$0 = null;
        frame.L$1 = null;
        frame.label = 2;
        // The source's values go straight to the same collector, so they follow the first value in
        // the source's own order.
        if (self.source.collect(collector, frame) == suspended) {
            return suspended;
        }
        return Unit.INSTANCE;
    }
}
