package app.coroutines;

import com.google.android.gms.internal.measurement.x5_2;

import frames.ContinuationFrame;

import refs.ValueHolder;

/**
 * Suspension state with no owner; L$0 keeps the holder across resumes.
 */
public final class SuspendContinuation extends ContinuationFrame {
    public ValueHolder L$0;
    public Object result;
    public int label;

    protected SuspendContinuation() {
        super(null);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the resume bit without disturbing the saved step.
        this.label |= Integer.MIN_VALUE;
        return x5_2.h(this, null, null);
    }
}
