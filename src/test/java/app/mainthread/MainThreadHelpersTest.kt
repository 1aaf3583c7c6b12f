/*
 * Tests two main-thread helpers under Robolectric, forcing some checks to run with
 * Build.VERSION.SDK_INT set to 27. withSdk swaps that static field by reflection and puts it back
 * in finally, so later tests see the real level. One test checks that createMainHandler gives a
 * handler whose messages are asynchronous and run on the given looper. The other checks that
 * ReflectiveExceptionHandler absorbs a coroutine failure, so the thread's uncaught-exception
 * handler never sees it.
 */
package app.mainthread

import android.os.Build
import android.os.Looper
import android.os.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class MainThreadHelpersTest {
    private fun withSdk(sdk: Int, block: () -> Unit) {
        val saved = Build.VERSION.SDK_INT
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        try {
            block()
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", saved)
        }
    }

    @Test
    fun createMainHandlerRunsAPostedMessageOnItsLooperAsynchronously() {
        val looper = Looper.getMainLooper()
        // Runs once at the runner's own SDK level and once at 27, so the handler is built for both
        // levels.
        for (sdk in listOf(Build.VERSION.SDK_INT, 27)) withSdk(sdk) {
            var ranOn: Looper? = null
            val message = Message.obtain(MainHandlerFactory.createMainHandler(looper)) { ranOn = Looper.myLooper() }
            // message.target is the handler under test; the asynchronous flag is checked before
            // the looper runs the message.
            message.target.sendMessage(message)
            assertTrue(message.isAsynchronous)
            shadowOf(looper).idle()
            assertSame(looper, ranOn)
        }
    }

    @Test
    fun aCoroutineFailingInItsScopeReachesReflectiveExceptionHandler() {
        val handler = ReflectiveExceptionHandler()
        val thread = Thread.currentThread()
        val threadHandler = thread.uncaughtExceptionHandler
        var uncaught: Throwable? = null
        // Replaces the thread's handler so that a failure escaping the coroutine is recorded in
        // uncaught instead of crashing the test; the original is restored in finally.
        thread.setUncaughtExceptionHandler { _, e -> uncaught = e }
        try {
            withSdk(27) {
                // Unconfined runs the body at once on this thread, so the job is already cancelled
                // when launch returns.
                val job = CoroutineScope(handler + Dispatchers.Unconfined).launch { throw IllegalStateException() }
                assertTrue(job.isCancelled)
            }
        } finally {
            thread.uncaughtExceptionHandler = threadHandler
        }
        assertNull(uncaught)
        // On 8.x the handler looked up the platform pre-handler: the JVM's Thread has none.
        assertNull(ReflectionHelpers.getField<Any?>(handler, "_preHandler"))
    }
}
