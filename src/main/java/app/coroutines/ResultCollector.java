/*
 * Captures the first emitted value in the shared holder. It then throws an AbortFlowException that
 * carries this collector, which stops the flow and lets the caller recognise its own abort.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.internal.AbortFlowException;

import kotlin.jvm.internal.Ref;

public final class ResultCollector implements Collector {
    public final Ref.ObjectRef $holder;

    public ResultCollector(Ref.ObjectRef holder) {
        this.$holder = holder;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        this.$holder.element = value;
        throw new AbortFlowException(this);
    }
}
