/*
 * Robolectric tests of the in-app review path. Opening the share screen raises an open count in
 * the app's preferences DataStore, and ReviewRequestObserver asks ReviewService for a review from
 * a count of 2 upward, then starts the store app's details page. The DataStore and
 * ReviewService.requests both outlive a single test, so each test clears the store first, then
 * restores its snapshot and empties the request list afterwards. A test without the store app's
 * package reaches the failure listener instead. The last test drives the DataStore read chain
 * directly to show which read errors count as zero.
 */
package app.dispatch

import android.content.pm.PackageInfo
import android.content.Intent
import android.os.Looper.getMainLooper
import androidx.appcompat.app.AppCompatActivity
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import app.reviewservice.ReviewService
import app.storage.ErrorFallback
import app.storage.MappedFlow
import com.dramemex.stickerapp.activity.StickerShareActivity
import com.dramemex.stickerapp.model.Sticker
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class InAppReviewTest {
    private val app = RuntimeEnvironment.getApplication()
    private val store = app.dataStore
    /**
     * The preferences present before the test, written back in restore.
     */
    private lateinit var found: Preferences

    @Before
    fun freshAppData() = runBlocking<Unit> {
        found = store.data.first()
        // Clearing makes the count start from nothing, so the first open stores 1.
        store.edit { it.clear() }
    }

    @After
    fun restore() = runBlocking<Unit> {
        // updateData replaces the whole contents with the snapshot, undoing any counts the test
        // wrote.
        store.updateData { found }
        ReviewService.requests.clear()
    }

    /**
     * Polls up to 1000 times, 10 ms apart (roughly 10 s), because DataStore writes and the review
     * task can finish on other threads; each round drains the main looper so that their posted
     * callbacks run.
     */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(1000) {
            shadowOf(getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        fail("condition not reached")
    }

    // Opens the share screen, which hosts the review, and waits for the open count it stores.
    private fun open(count: Int): ActivityController<StickerShareActivity> {
        val intent = Intent(app, StickerShareActivity::class.java).putParcelableArrayListExtra(StickerShareActivity.EXTRA_STICKER_LIST, arrayListOf<Sticker>())
        val screen = Robolectric.buildActivity(StickerShareActivity::class.java, intent).setup()
        // Waits until the stored count equals count; a missing key reads as null and never
        // matches.
        idleUntil { runBlocking { store.data.first()[intPreferencesKey("many_times_app_opened")] } == count }
        // One more drain lets work posted in reaction to the write run before the caller checks
        // anything.
        shadowOf(getMainLooper()).idle()
        return screen
    }

    /**
     * Registers a package with the store app's name so that the review flow can find it.
     */
    private fun installPlayStore() =
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.android.vending" })

    @Test
    fun secondOpenRequestsAReview() {
        installPlayStore()
        val first = open(1)
        // A count of 1 is below the minimum, so no activity is started and no request is recorded.
        assertNull(shadowOf(first.get()).nextStartedActivity)
        first.pause().stop().destroy()
        assertEquals(emptyList<String>(), ReviewService.requests)

        val second = open(2)
        // The request is recorded asynchronously, so the test waits for it instead of checking at
        // once.
        idleUntil { ReviewService.requests.isNotEmpty() }
        assertEquals(listOf(app.packageName), ReviewService.requests)
        val reviewFlow = shadowOf(second.get()).nextStartedActivity
        assertEquals("com.android.vending", reviewFlow.`package`)
        assertEquals("market://details?id=${app.packageName}", reviewFlow.dataString)
        assertTrue(ShadowLog.getLogsForTag("ReviewService").any { it.msg == "requestInAppReview (${app.packageName})" })
        second.pause().stop().destroy()
    }

    @Test
    fun reviewIsRequestedFromTheMinimumOn() {
        installPlayStore()
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val observer = ReviewRequestObserver(screen)
        // null (no stored count) and 1 are both ignored; 3 is above the minimum and triggers
        // exactly one request.
        observer.onChanged(null)
        observer.onChanged(1)
        shadowOf(getMainLooper()).idle()
        assertEquals(emptyList<String>(), ReviewService.requests)
        observer.onChanged(3)
        idleUntil { ReviewService.requests.size == 1 }
    }

    @Test
    fun withoutPlayStoreTheFailedTaskReachesTheListener() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Without the store package the review task fails, and the listener logs error -1 while
        // nothing is requested or started.
        ReviewRequestObserver(screen).onChanged(2)
        shadowOf(getMainLooper()).idle()
        assertTrue(ShadowLog.getLogsForTag("InAppReview").any { it.msg == "review flow not launched: Review error -1" })
        assertEquals(emptyList<String>(), ReviewService.requests)
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun unreadableStoreCountsAsZero() {
        // ReviewDataStore's chain over a store whose read fails.
        @Suppress("UNCHECKED_CAST")
        fun counts(read: () -> Preferences) = runBlocking {
            // ErrorFallback is cast to the catch-block shape that catching uses to handle
            // exceptions from the upstream flow.
            val fallback = ErrorFallback(1, null) as suspend FlowCollector<Preferences>.(Throwable) -> Unit
            MappedFlow(catching(flow { emit(read()) }, fallback), ReviewDataStore(app), 1).toList()
        }
        // A CorruptionException during the read yields a single count of 0, while any other
        // exception propagates to the caller.
        assertEquals(listOf(0), counts { throw CorruptionException("unreadable", null) })
        assertThrows(IllegalStateException::class.java) { counts { throw IllegalStateException("not a read error") } }
    }
}
