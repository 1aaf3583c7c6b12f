package app.coroutines;

import continuation.Continuation;

public interface Collector {
    /**
     * Receives each value in turn and may suspend through the continuation.
     */
    Object emit(Object obj, Continuation continuation);
}
