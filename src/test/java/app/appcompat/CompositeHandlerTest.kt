/*
 * Robolectric tests of CompositeHandler through its different constructors: decoding data URLs and
 * consent codes, making SHA-256 digests, building an EnumMap, loading key/value rows from a
 * content provider, storing measurement params and their expiry, a previous-page pager command,
 * rewinding a file descriptor and fetching a content URI. The nested Provider serves the rows and
 * cache-dir files, and records each cursor it returns in the companion's last, so tests can check
 * the cursor was closed.
 */
package app.appcompat

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.os.ParcelFileDescriptor.MODE_READ_ONLY
import android.system.Os
import android.system.OsConstants
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Priority
import com.bumptech.glide.load.data.DataFetcher
import com.google.android.gms.internal.measurement.ConfigurationContentLoader
import com.google.gson.JsonIOException
import com.google.gson.reflect.TypeToken
import hashing.DigestHolder
import measurement.ConfigFlags
import measurement.ConsentState
import measurement.MeasurementHost
import measurement.StoredPrefs
import measurement.WorkerThread
import pager.PagerAccessibility
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.io.InputStream
import java.util.EnumMap

@RunWith(RobolectricTestRunner::class)
class CompositeHandlerTest {
    // rows by URI path: "rows" has a repeated key, "none" has no rows; files come from the cache dir
    class Provider : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
            MatrixCursor(projection).apply {
                // For "rows" each string splits into key and value, giving a/1, b/2, a/3; any
                // other path gets no rows.
                if (uri.lastPathSegment == "rows") listOf("a1", "b2", "a3").forEach { addRow(arrayOf(it.take(1), it.drop(1))) }
                last = this
            }
        /**
         * Serves the cache-dir file named by the URI's last segment, read-only.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(File(context!!.cacheDir, uri.lastPathSegment!!), MODE_READ_ONLY)
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    private val app = RuntimeEnvironment.getApplication()

    private fun uri(path: String): Uri {
        // Registers the fake provider under the authority test.rows, which the returned URI uses.
        Robolectric.setupContentProvider(Provider::class.java, "test.rows")
        return Uri.parse("content://test.rows/$path")
    }

    @Test
    fun decodesDataUrlsAndConsentCodes() {
        // -1 checks that a byte above 0x7F survives the round trip.
        val bytes = byteArrayOf(1, 2, 3, -1)
        val url = "data:image/png;base64," + Base64.encodeToString(bytes, Base64.NO_WRAP)
        assertArrayEquals(bytes, CompositeHandler.decodeDataUrl(url).readBytes())
        // Each bad URL is paired with its message: wrong prefix, no comma, and no base64 marker.
        mapOf(
            "text/plain;base64,AQID" to "Not a valid image data URL.",
            "data:image/png;base64" to "Missing comma in data URL.",
            "data:image/png,AQID" to "Not a base64 image data URL.",
        ).forEach { (bad, message) ->
            val thrown = assertThrows(IllegalArgumentException::class.java) { CompositeHandler.decodeDataUrl(bad) }
            assertEquals(message, thrown.message)
        }

        assertSame(ConsentState.GRANTED, CompositeHandler.fromString("1").target)
        assertSame(ConsentState.DENIED, CompositeHandler.fromString("0").target)
        // Only the exact strings "1" and "0" map to a state, so "10", empty and null stay
        // uninitialized.
        for (code in listOf(null, "", "10")) {
            assertSame(ConsentState.UNINITIALIZED, CompositeHandler.fromString(code).target)
        }
    }

    @Test
    fun createsDigestsAndEnumMaps() {
        val pool = CompositeHandler(0)
        val first = pool.create() as DigestHolder
        val second = pool.create() as DigestHolder
        assertEquals("SHA-256", first.messageDigest.algorithm)
        // Each create returns a new holder with its own digest.
        assertNotSame(first.messageDigest, second.messageDigest)

        // The TypeToken keeps the key type Thread.State, which building an EnumMap needs; the raw
        // EnumMap class below lacks it and throws JsonIOException.
        val type = object : TypeToken<EnumMap<Thread.State, String>>() {}.type
        @Suppress("UNCHECKED_CAST")
        val map = CompositeHandler(0, type).construct() as EnumMap<Thread.State, String>
        map[Thread.State.NEW] = "new"
        assertEquals(mapOf(Thread.State.NEW to "new"), map)
        assertThrows(JsonIOException::class.java) { CompositeHandler(0, EnumMap::class.java).construct() }
    }

    @Test
    fun loadsEntriesFromAContentProvider() {
        val rows = CompositeHandler(0, ConfigurationContentLoader(app.contentResolver, uri("rows")))
        // Key a appears twice, and the later row a3 wins, giving a to 3.
        assertEquals(mapOf("a" to "3", "b" to "2"), rows.loadEntries())
        assertTrue(last!!.isClosed)
        val none = CompositeHandler(0, ConfigurationContentLoader(app.contentResolver, uri("none")))
        // A cursor with no rows gives an empty map and is still closed.
        assertEquals(emptyMap<String, String>(), none.loadEntries())
        assertTrue(last!!.isClosed)
        // Cleared so the static cursor does not carry over into other tests.
        last = null
    }

    @Test
    fun storesParamsAndTellsWhenTheyExpire() {
        val prefs = StoredPrefs()
        // Stored params expire after 60000 ms.
        val config = MeasurementHost.Config(mapOf(ConfigFlags.PARAMS_EXPIRY to 60_000L))
        val handler = CompositeHandler(0, MeasurementHost(WorkerThread(Thread.currentThread()), prefs, config, false))
        assertFalse(handler.hasStoredParams())
        handler.storeParams(Bundle().apply { putString("a", "1") }, null)
        // A bundle with a=1 is stored as the string auto?a=1.
        assertEquals("auto?a=1", prefs.pendingParams.get())
        assertTrue(handler.hasStoredParams())
        assertFalse(handler.storedParamsExpired())

        // 60001 ms old is past the limit, so the params count as expired.
        prefs.pendingParamsTime.set(System.currentTimeMillis() - 60_001)
        assertTrue(handler.storedParamsExpired())
        // exactly at the limit: retried until the clock did not tick during the check
        var now: Long
        var expired: Boolean
        // Aged exactly 60000 ms, the params are not expired, so expiry needs an age beyond the
        // limit.
        do {
            now = System.currentTimeMillis()
            prefs.pendingParamsTime.set(now - 60_000)
            expired = handler.storedParamsExpired()
        } while (System.currentTimeMillis() != now)
        assertFalse(expired)
    }

    @Test
    fun previousPageCommandMovesAStartedPager() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val pager = ViewPager2(activity)
        pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // Pages match their parent in both directions, as ViewPager2 requires.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                View(activity).apply { layoutParams = ViewGroup.LayoutParams(-1, -1) }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun getItemCount() = 3
        }
        activity.setContentView(pager)
        // Starts on the last of the three pages, index 2.
        pager.setCurrentItem(2, false)
        val command = CompositeHandler(0, PagerAccessibility(pager))
        // The command moves one page back, to index 1, and reports success.
        assertTrue(command.perform(pager, null))
        assertEquals(1, pager.currentItem)
        // With user input off, the command still returns true but the page stays at 1.
        pager.isUserInputEnabled = false
        assertTrue(command.perform(pager, null))
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun rewindsAFileAndFetchesAContentUri() {
        val file = File(app.cacheDir, "sticker.webp").apply { writeBytes(byteArrayOf(5, 6, 7)) }
        // Robolectric keeps a descriptor's seek offset in a table of its own: read it back through Os
        ParcelFileDescriptor.open(file, MODE_READ_ONLY).use { descriptor ->
            Os.lseek(descriptor.fileDescriptor, 2, OsConstants.SEEK_SET)
            // The offset was moved to 2 above; rewindAndGet returns the same descriptor with its
            // offset back at 0.
            assertSame(descriptor, CompositeHandler(descriptor).rewindAndGet())
            assertEquals(0L, Os.lseek(descriptor.fileDescriptor, 0, OsConstants.SEEK_CUR))
        }

        @Suppress("UNCHECKED_CAST")
        val fetcher = CompositeHandler(0, app.contentResolver).build(uri("sticker.webp")) as DataFetcher<InputStream>
        var loaded: ByteArray? = null
        fetcher.loadData(Priority.NORMAL, object : DataFetcher.DataCallback<InputStream> {
            override fun onDataReady(data: InputStream?) { loaded = data!!.readBytes() }
            // A load failure is rethrown so the test fails.
            override fun onLoadFailed(e: Exception) = throw e
        })
        // The fetcher's stream is closed before the file is deleted.
        fetcher.cleanup()
        file.delete()
        assertArrayEquals(byteArrayOf(5, 6, 7), loaded)
    }

    companion object {
        /**
         * The cursor Provider returned most recently, checked and then reset by the tests.
         */
        var last: Cursor? = null
    }
}
