/*
 * Suspended state for FlowFirst.firstOrDefault, keeping a value holder. Resuming saves the result,
 * sets the label's top bit and calls firstOrDefault with itself to continue.
 */
package app.coroutines;

import com.google.android.gms.internal.measurement.FlowFirst;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.jvm.internal.Ref;

public final class SuspendContinuation extends ContinuationImpl {
    public Ref.ObjectRef L$0;
    public Object result;
    public int label;

    public SuspendContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return FlowFirst.firstOrDefault(this, null, null);
    }
}
