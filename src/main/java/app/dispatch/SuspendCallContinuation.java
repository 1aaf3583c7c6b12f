/*
 * The continuation for MappingCollector.emit. When resumed, it stores the result, flags the label
 * and calls emit again with itself, so emit can resume.
 */
package app.dispatch;

import app.storage.MappingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCallContinuation extends ContinuationImpl {
    public final MappingCollector owner;
    public Object result;
    public int label;

    public SuspendCallContinuation(MappingCollector collector, Continuation continuation) {
        super(continuation);
        this.owner = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
