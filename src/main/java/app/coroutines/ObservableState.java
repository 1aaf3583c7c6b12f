/*
 * Holds one current value that many collectors watch at once, each through a StateHolder slot
 * taken from AbstractSharedFlow. setValue stores a new, unequal value under the lock, then marks
 * every allocated slot pending. Each collector loop emits the current value whenever it differs
 * from the last one it emitted, then waits on its slot until marked again.
 */
package app.coroutines;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.flow.internal.AbstractSharedFlow;

import java.util.Objects;

/**
 * A state flow: each collector gets the current value, then every later one that differs from the
 * last it got (values set while it is busy are conflated). Collecting never ends by itself.
 */
public final class ObservableState extends AbstractSharedFlow<StateHolder> implements Invoker {
    /**
     * Volatile so a collector reading the state outside the lock sees the latest value set.
     */
    private volatile Object state;

    public ObservableState(Object initialValue) {
        this.state = initialValue;
    }

    public void setValue(Object value) {
        StateHolder[] slots;
        synchronized (this) {
            // Setting an equal value, null to null included, changes nothing and wakes no
            // collector.
            if (Objects.equals(state, value)) {
                return;
            }
            state = value;
            // The slot array is read under the lock, but slots are marked outside it; the array is
            // null while no collector has allocated a slot.
            slots = getSlots();
        }
        if (slots != null) {
            for (StateHolder slot : slots) {
                if (slot != null) {
                    slot.makePending();
                }
            }
        }
    }

    @Override
    protected StateHolder createSlot() {
        return new StateHolder();
    }

    @Override
    protected StateHolder[] createSlotArray(int size) {
        return new StateHolder[size];
    }

    @Override
    public Object invoke(Collector collector, Continuation continuation) {
        ScopeContinuation frame;
        if (continuation instanceof ScopeContinuation && (((ScopeContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (ScopeContinuation) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new ScopeContinuation(this, continuation);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int step = frame.label;
        ObservableState self;
        Object oldState;
        Job job;
        StateHolder slot;
        // Step 0 is a fresh collection: it allocates this collector's slot and takes the Job of
        // the caller's context, which may be absent. Other steps restore all five locals from the
        // frame.
        if (step == 0) {
            self = this;
            slot = allocateSlot();
            job = (Job) frame.getContext().get(Job.Key);
            // A null last value makes the first pass emit whatever the state holds.
            oldState = null;
        } else {
            collector = frame.L$0;
            self = frame.L$1;
            oldState = frame.L$2;
            job = frame.L$3;
            slot = frame.L$4;
        }
        try {
            ResultKt.throwOnFailure(frame.result);
            while (true) {
                // Step 1 resumes after an emit, step 2 after a wait for a new value.
                if (step != 1) {
                    Object newState = self.state;
                    if (job != null) {
                        // A cancelled job makes this throw, which ends the loop through the catch
                        // below.
                        JobKt.ensureActive(job);
                    }
                    // Only a value unequal to the last one emitted goes out, so changes that
                    // return to it are lost. Example: the collector last got 1; while it is busy,
                    // setValue(2) and then setValue(1) run; on waking it reads 1, equal to
                    // oldState, and emits nothing.
                    if (oldState == null || !oldState.equals(newState)) {
                        frame.L$0 = collector;
                        frame.L$1 = self;
                        // newState is saved as the old value before emitting, so a resume at step
                        // 1 counts it as already emitted.
                        frame.L$2 = newState;
                        frame.L$3 = job;
                        frame.L$4 = slot;
                        frame.label = 1;
                        if (collector.emit(newState, frame) == suspended) {
                            return suspended;
                        }
                        oldState = newState;
                    }
                }
                // Clearing the step makes every later pass read the state again.
                step = 0;
                // When the slot reports no pending change, the collector waits on the slot, and
                // label 2 resumes it into the next pass.
                if (!slot.takePending()) {
                    frame.L$0 = collector;
                    frame.L$1 = self;
                    frame.L$2 = oldState;
                    frame.L$3 = job;
                    frame.L$4 = slot;
                    frame.label = 2;
                    if (slot.awaitPending(frame) == suspended) {
                        return suspended;
                    }
                }
            }
        } catch (Throwable failure) {
            // The loop never returns normally, so the slot is freed only here, on cancellation or
            // any other failure, before the error is rethrown.
            self.freeSlot(slot);
            throw failure;
        }
    }
}
