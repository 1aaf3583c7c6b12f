/*
 * A coroutine exception handler. On Android 8.0 and 8.1 it looks up Thread's static
 * getUncaughtExceptionPreHandler by reflection and caches the Method, or null, in _preHandler. It
 * then forwards the exception to the pre-handler the method returns. On every other version it
 * does nothing.
 */
package app.mainthread;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ReflectiveExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    /**
     * Holds this until the first lookup, then the Method or null. It is volatile so other threads
     * see the cached result.
     */
    private volatile Object _preHandler;

    public ReflectiveExceptionHandler() {
        super(CoroutineExceptionHandler.Key);
        this._preHandler = this;
    }

    // On Android 8.0 and 8.1 the exception is also passed to the platform's uncaught-exception pre-handler.
    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler;
        // O is API 26 and P is 28, so only 26 and 27 enter.
        if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            Object cached = this._preHandler;
            Method method;
            if (cached != this) {
                method = (Method) cached;
            } else {
                try {
                    method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
                    // invoke is called with a null receiver, so only a public static method is
                    // kept.
                    if (!(Modifier.isPublic(method.getModifiers()) && Modifier.isStatic(method.getModifiers()))) {
                        method = null;
                    }
                } catch (Throwable unused) {
                    // Any failure here caches null, so the lookup is never retried and later calls
                    // forward nothing.
                    method = null;
                }
                this._preHandler = method;
            }
            // Exceptions thrown by invoke propagate to the caller, unchecked.
            Object preHandler;
            try {
                preHandler = method != null ? method.invoke(null, new Object[0]) : null;
            } catch (IllegalAccessException | InvocationTargetException e) {
                // Access and target errors are wrapped so they escape as unchecked exceptions.
                throw new RuntimeException(e);
            }
            // A null result, or one that is not a handler, leaves nothing to forward.
            uncaughtExceptionHandler = preHandler instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) preHandler : null;
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), exception);
            }
        }
    }
}
