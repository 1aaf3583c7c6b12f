package app.coroutines;

import flowinternal.FlowSlot;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class StateHolder extends FlowSlot {
    // updates the state field below atomically
    public static final AtomicReferenceFieldUpdater state$volatile$FU = AtomicReferenceFieldUpdater.newUpdater(StateHolder.class, Object.class, "_state$volatile");
    /**
     * Read and written only through the updater above, so it must stay volatile and keep exactly
     * this name.
     */
    private volatile Object _state$volatile;
}
