package app.coroutines;

import com.google.android.gms.internal.measurement.x5_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.jvm.internal.Ref;

/**
 * Suspension state with no owner; L$0 keeps the holder across resumes.
 */
public final class SuspendContinuation extends ContinuationImpl {
    public Ref.ObjectRef L$0;
    public Object result;
    public int label;

    public SuspendContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the resume bit without disturbing the saved step.
        this.label |= Integer.MIN_VALUE;
        return x5_2.h(this, null, null);
    }
}
