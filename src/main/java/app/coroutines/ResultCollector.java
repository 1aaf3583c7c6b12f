package app.coroutines;

import continuation.Continuation;

import flowinternal.AbortException;

import refs.ValueHolder;

public final class ResultCollector implements Collector {
    public final ValueHolder $holder;

    public ResultCollector(ValueHolder holder) {
        this.$holder = holder;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        this.$holder.value = obj;
        // Every emit aborts the collection, so only the first emitted value reaches the holder.
        throw new AbortException(this);
    }
}
