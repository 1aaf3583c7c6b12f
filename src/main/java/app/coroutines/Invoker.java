/*
 * Runs against a collector inside a coroutine, given the caller's continuation.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;

public interface Invoker {
    Object invoke(Collector collector, Continuation continuation);
}
