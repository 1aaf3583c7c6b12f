package app.coroutines;

import continuation.Continuation;

import flowinternal.CheckedCollector;

import frames.ContinuationFrame;

import storage.StoreFlow;

/**
 * Keeps the state of one suspended StoreFlow invocation between resumes.
 */
public final class ResumeContinuation extends ContinuationFrame {
    public CheckedCollector L$0;
    public Object result;
    public int label;
    public final StoreFlow this$0;

    public ResumeContinuation(StoreFlow storeFlow, Continuation continuation) {
        super(continuation);
        this.this$0 = storeFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this frame as resumed. The lower bits still hold the saved step.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.invoke(null, this);
    }
}
