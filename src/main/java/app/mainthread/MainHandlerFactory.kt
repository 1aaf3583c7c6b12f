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

        // From API 28 Handler.createAsync exists; its messages are not held back by
        // synchronization barriers.
        if (Build.VERSION.SDK_INT >= 28) {
            val asyncHandler = Handler::class.java
                .getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper)
            handler = asyncHandler as Handler
        } else {
            // Older releases need the hidden (Looper, Callback, async) constructor; if it is
            // absent, fall back to an ordinary synchronous Handler.
            val asyncConstructor: Constructor<Handler>
            try {
                val handlerClass = Handler::class.java
                asyncConstructor = handlerClass.getDeclaredConstructor(
                    Looper::class.java, 
                    Handler.Callback::class.java, 
                    java.lang.Boolean.TYPE
                )
            } catch (error: NoSuchMethodException) {
                return Handler(looper)
            }
            val newHandler = asyncConstructor.newInstance(looper, null, true)
            handler = newHandler
        }
        
        return handler
    }

    init {
        // Reflection failures end as null here instead of throwing from the object initializer.
        val dispatcherResult = kotlin.runCatching {
            val params = Looper.getMainLooper()
            val factoryResult = kotlin.run {
                val handlerInstance = MainHandlerFactory.createMainHandler(params)
                handlerInstance.asCoroutineDispatcher()
            }
            factoryResult
        }
        
        val processedDispatcher: HandlerDispatcher? = if (dispatcherResult.isSuccess) dispatcherResult.getOrNull() else null
    }
}
