/*
 * A flow collector whose emit takes a value and the caller's continuation.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public interface Collector extends FlowCollector {
    Object emit(Object value, Continuation continuation);
}
