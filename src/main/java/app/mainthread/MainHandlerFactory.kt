/*
 * Builds a Handler for a given Looper whose messages are asynchronous, so the looper's
 * synchronization barriers do not hold them back. When the object initializes, it wraps such a
 * handler for the main looper as a coroutine dispatcher, and runCatching absorbs any failure.
 */
package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

object MainHandlerFactory {
    @Volatile
    private var choreographer: Choreographer? = null

    fun createMainHandler(looper: Looper): Handler {
        val handler: Handler

        // From API 28 the static Handler.createAsync is called by reflection, hence the null
        // receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            handler = Handler::class.java
                .getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        } else {
            val asyncConstructor: Constructor<Handler>
            try {
                asyncConstructor = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java, 
                    Handler.Callback::class.java, 
                    java.lang.Boolean.TYPE
                )
            } catch (error: NoSuchMethodException) {
                // Without the three-argument constructor, a plain Handler is returned, whose
                // messages are not asynchronous.
                return Handler(looper)
            }
            handler = asyncConstructor.newInstance(looper, null, true)
        }
        
        return handler
    }

    init {
        val dispatcherResult = kotlin.runCatching {
            MainHandlerFactory.createMainHandler(Looper.getMainLooper()).asCoroutineDispatcher()
        }
        
        val processedDispatcher: HandlerDispatcher? = if (dispatcherResult.isSuccess) dispatcherResult.getOrNull() else null
    }
}
