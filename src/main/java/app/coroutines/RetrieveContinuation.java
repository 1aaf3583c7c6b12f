/*
 * Suspended state for FlowFirst.first, keeping the result collector and its value holder. Resuming
 * stores the result, sets the label's top bit and calls first with a null flow and itself to
 * continue.
 */
package app.coroutines;

import com.google.android.gms.internal.measurement.FlowFirst;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.jvm.internal.Ref;

public final class RetrieveContinuation extends ContinuationImpl {
    public ResultCollector L$0;
    public Ref.ObjectRef L$1;
    public Object result;
    public int label;

    public RetrieveContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return FlowFirst.first(null, this);
    }
}
