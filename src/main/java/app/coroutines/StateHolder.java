package app.coroutines;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.flow.internal.AbstractSharedFlowKt;
import kotlinx.coroutines.flow.internal.AbstractSharedFlowSlot;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class StateHolder extends AbstractSharedFlowSlot<ObservableState> {
    // A taken slot with no new value, and a taken slot with a new value not yet taken. A free slot
    // holds null, a waiting collector its continuation.
    private static final Object NONE = new Object();
    private static final Object PENDING = new Object();

    // updates the state field below atomically
    public static final AtomicReferenceFieldUpdater state$volatile$FU = AtomicReferenceFieldUpdater.newUpdater(StateHolder.class, Object.class, "_state$volatile");
    /**
     * Read and written only through the updater above, so it must stay volatile and keep exactly
     * this name.
     */
    private volatile Object _state$volatile;

    @Override
    public boolean allocateLocked(ObservableState flow) {
        if (state$volatile$FU.get(this) != null) {
            return false;
        }
        state$volatile$FU.set(this, NONE);
        return true;
    }

    @Override
    public Continuation[] freeLocked(ObservableState flow) {
        state$volatile$FU.set(this, null);
        return AbstractSharedFlowKt.EMPTY_RESUMES;
    }

    // Tells the slot's collector of a new value, waking it if it waits.
    public void makePending() {
        while (true) {
            Object state = state$volatile$FU.get(this);
            if (state == null || state == PENDING) {
                return;
            }
            if (state == NONE) {
                if (state$volatile$FU.compareAndSet(this, NONE, PENDING)) {
                    return;
                }
            } else if (state$volatile$FU.compareAndSet(this, state, NONE)) {
                ((CancellableContinuationImpl) state).resumeWith(Unit.INSTANCE);
                return;
            }
        }
    }

    // True when a new value came since the last call.
    public boolean takePending() {
        return state$volatile$FU.getAndSet(this, NONE) == PENDING;
    }

    // Suspends until the next makePending, or returns at once if one came meanwhile.
    public Object awaitPending(Continuation continuation) {
        CancellableContinuationImpl waiter = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        waiter.initCancellability();
        if (!state$volatile$FU.compareAndSet(this, NONE, waiter)) {
            state$volatile$FU.set(this, NONE);
            waiter.resumeWith(Unit.INSTANCE);
        }
        return waiter.getResult();
    }
}
