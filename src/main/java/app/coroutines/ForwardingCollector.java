/*
 * Runs each value through a suspending transform and emits the transform's result downstream, as a
 * suspend state machine kept in an AwaitContinuation frame. Label 0 calls the transform. Label 1
 * resumes when a suspended transform finishes. Label 2 resumes after a suspended downstream emit
 * and only checks its result.
 */
package app.coroutines;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Passes each value through a suspending transform and forwards the result to the downstream
 * collector.
 */
public final class ForwardingCollector implements Collector {
    private final FlowCollector downstream;
    // suspend (value) -> result
    private final Function2 transform;

    public ForwardingCollector(FlowCollector downstream, Function2 transform) {
        this.downstream = downstream;
        this.transform = transform;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        AwaitContinuation frame;
        if (continuation instanceof AwaitContinuation && (((AwaitContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (AwaitContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new AwaitContinuation(this, continuation);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        Object result = frame.result;
        ForwardingCollector self = this;
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Only the collector is saved, since the original value is not needed once the
                // transform has it.
                frame.L$0 = this;
                frame.label = 1;
                // A transform that finishes without suspending returns the transformed value here.
                // One that suspends delivers it later as frame.result, which case 1 leaves in
                // result for the emit below.
                result = transform.invoke(value, frame);
                if (result == suspended) {
                    return suspended;
                }
                break;
            case 1:
                self = frame.L$0;
                ResultKt.throwOnFailure(result);
                break;
            case 2:
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // The saved collector is cleared before the emit, so the frame keeps no reference while
        // waiting downstream.
        frame.L$0 = null;
        frame.label = 2;
        if (self.downstream.emit(result, frame) == suspended) {
            return suspended;
        }
        return Unit.INSTANCE;
    }
}
