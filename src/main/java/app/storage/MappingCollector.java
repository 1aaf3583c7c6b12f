/*
 * Maps each preferences value to the open count stored under the owner's openCountKey and emits
 * that count downstream. It runs as a two-step suspend state machine in a SuspendCallContinuation
 * frame: label 0 reads and emits, and label 1 resumes after a suspended downstream emit.
 */
package app.storage;

import androidx.datastore.preferences.core.Preferences;

import app.dispatch.ReviewDataStore;
import app.dispatch.SuspendCallContinuation;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Passes on each preferences value as its open count; a missing count is 0.
 */
public final class MappingCollector implements FlowCollector {
    public final FlowCollector downstream;
    public final ReviewDataStore owner;

    public MappingCollector(FlowCollector downstream, ReviewDataStore owner) {
        this.downstream = downstream;
        this.owner = owner;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        SuspendCallContinuation frame;
        // A frame flagged by its invokeSuspend is being resumed; any other call gets a new frame.
        if (continuation instanceof SuspendCallContinuation
                && (((SuspendCallContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (SuspendCallContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new SuspendCallContinuation(this, continuation);
        }
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(frame.result);
                // The value must be a Preferences instance, or the cast throws. A missing key
                // reads as null.
                Integer count = ((Preferences) value).get(this.owner.openCountKey);
                frame.label = 1;
                // A missing count goes out as 0. Example: preferences without the key emit 0, and
                // preferences holding 3 emit 3.
                if (this.downstream.emit(count == null ? 0 : count, frame) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
                break;
            case 1:
                // Resuming only checks whether the downstream emit failed; nothing is left to
                // emit.
                ResultKt.throwOnFailure(frame.result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
