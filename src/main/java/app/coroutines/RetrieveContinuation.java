package app.coroutines;

import com.google.android.gms.internal.measurement.x5_2;

import frames.ContinuationFrame;

import refs.ValueHolder;

/**
 * Keeps the collector and holder alive while the retrieval is suspended.
 */
public final class RetrieveContinuation extends ContinuationFrame {
    public ResultCollector L$0;
    public ValueHolder L$1;
    public Object result;
    public int label;

    protected RetrieveContinuation() {
        super(null);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the resume bit and keeps the saved step.
        this.label |= Integer.MIN_VALUE;
        return x5_2.m(null, this);
    }
}
