/*
 * Runs its block with a SafeCollector that wraps the caller's collector, as a resumable state
 * machine stored in a ResumeContinuation frame. In state 0 it starts the block; if the block
 * suspends, the call returns COROUTINE_SUSPENDED and is later re-entered in state 1. On re-entry
 * the saved collector is taken back and the block's result is checked. Every exit, normal or
 * failing, releases the collector's intercepted continuation.
 */
package storage;

import app.coroutines.Collector;
import app.coroutines.Invoker;
import app.coroutines.ResumeContinuation;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.internal.SafeCollector;

/**
 * A flow whose block emits into a checked collector: emitting from another coroutine context fails.
 */
public final class StoreFlow implements Invoker {
    // suspend FlowCollector.() -> Unit
    private final Function2 block;

    public StoreFlow(Function2 block) {
        this.block = block;
    }

    @Override
    public Object invoke(Collector collector, Continuation continuation) {
        ResumeContinuation frame;
        // A set sign bit in label marks this frame being resumed; subtracting it restores the
        // state number, and any other continuation gets a new frame around it.
        if (continuation instanceof ResumeContinuation && (((ResumeContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (ResumeContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ResumeContinuation(this, continuation);
        }
        Object result = frame.result;
        SafeCollector checked;
        if (frame.label == 0) {
            // A failure handed in at the start is thrown before the block runs.
            ResultKt.throwOnFailure(result);
            checked = new SafeCollector(collector, frame.getContext());
            try {
                // Saved in the frame before the call, so the collector can be found again after a
                // resume.
                frame.L$0 = checked;
                frame.label = 1;
                if (block.invoke(checked, frame) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    // Not released here; the resume path releases it once the block finishes.
                    return IntrinsicsKt.getCOROUTINE_SUSPENDED();
                }
            } catch (Throwable failure) {
                checked.releaseIntercepted();
                throw failure;
            }
        } else {
            checked = frame.L$0;
            try {
                // Throws the block's failure if it ended with one after suspending.
                ResultKt.throwOnFailure(result);
            } catch (Throwable failure) {
                checked.releaseIntercepted();
                throw failure;
            }
        }
        checked.releaseIntercepted();
        return Unit.INSTANCE;
    }
}
