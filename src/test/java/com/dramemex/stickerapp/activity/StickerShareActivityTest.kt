/*
 * Robolectric tests for StickerShareActivity. It takes stickers from EXTRA_STICKER_LIST and stores
 * them as a new pack, with rows in the Room database and files under filesDir. It then asks
 * WhatsApp to add the pack and, on an OK answer, finishes and removes the pack again. The storing
 * runs in the background, so idleUntil polls the main looper. The provider test reads pack
 * metadata, sticker rows and images through the content provider authority. The DataStore behind
 * app.dataStore is saved when a test starts and put back after it.
 */
package com.dramemex.stickerapp.activity

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.dataStore
import com.dramemex.stickerapp.R
import com.dramemex.stickerapp.db.DatabaseProvider
import com.dramemex.stickerapp.model.Sticker
import com.dramemex.stickerapp.model.StickerPack
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class StickerShareActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val reviewStore = app.dataStore
    /**
     * The preferences are saved before any activity runs; restore clears the store and writes this
     * snapshot back.
     */
    private val found: Preferences = runBlocking { reviewStore.data.first() }
    private val database = DatabaseProvider.getDatabase()

    @After
    fun restore() = runBlocking<Unit> {
        reviewStore.edit { it.clear(); it += found }
    }

    private fun open(vararg files: String): StickerShareActivity {
        // Every sticker carries pack identifier "1", the Cuppy pack that the provider test reads
        // as metadata/1.
        val stickers = ArrayList(files.map { file -> Sticker().apply { imageFileName = file; stickerPackIdentifier = "1" } })
        val intent = Intent(app, StickerShareActivity::class.java).putParcelableArrayListExtra(StickerShareActivity.EXTRA_STICKER_LIST, stickers)
        return Robolectric.buildActivity(StickerShareActivity::class.java, intent).setup().get()
    }

    private fun idleUntil(condition: () -> Boolean) {
        // Up to 1000 rounds with 10 ms sleeps, about ten seconds, give background work time to
        // post to the main looper before the test fails.
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        fail("condition not reached")
    }

    /**
     * The DAO calls are suspend functions, hence runBlocking; the nullable cast lets a missing
     * pack read as null.
     */
    private fun storedPack(id: String) = runBlocking { database.stickerPackDao().getByIdentifier(id) as StickerPack? }

    @Suppress("UNCHECKED_CAST")
    private fun storedStickers(id: String) = runBlocking { database.stickerDao().getStickersByPackId(id) as List<Sticker> }

    @Test
    fun shareStoresThePackSendsItToWhatsAppAndCleansUpWhenAdded() {
        val activity = open("cuppy_01.png", "cuppy_02.png")
        val list = activity.findViewById<RecyclerView>(R.id.recyclerStickerList)
        assertEquals(2, list.adapter!!.itemCount)

        activity.findViewById<View>(R.id.btnShareToWhatsApp).performClick()
        var request: Intent? = null
        // The request appears only once storing has finished, and since reading it removes it, it
        // is kept in request.
        idleUntil { request = shadowOf(activity).nextStartedActivityForResult?.intent; request != null }
        val packId = activity.stickerPackId!!
        assertEquals(packId, request!!.getStringExtra("sticker_pack_id"))
        // A shared pack is named "StickerPack", both in the request and in its stored row.
        assertEquals("StickerPack", request!!.getStringExtra("sticker_pack_name"))
        assertEquals("StickerPack", storedPack(packId)!!.name)
        assertEquals(listOf("cuppy_01.png", "cuppy_02.png"), storedStickers(packId).map { it.imageFileName })
        val packFolder = File(app.filesDir, "sticker_packs/$packId")
        // Each image is copied into filesDir/sticker_packs/<packId> and must not be empty.
        assertTrue(File(packFolder, "cuppy_02.png").length() > 0)

        // After an OK answer, the activity finishes with RESULT_OK and has removed the pack row,
        // its stickers and its folder.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null)
        idleUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertNull(storedPack(packId))
        assertTrue(storedStickers(packId).isEmpty())
        assertFalse(packFolder.exists())
    }

    private fun uri(path: String) = Uri.parse("content://" + app.getString(R.string.content_provider_authority) + "/" + path)

    /**
     * Each row becomes a list of its column strings; generateSequence stops at the first null,
     * when moveToNext fails, and use closes the cursor.
     */
    private fun read(path: String): List<List<String>> {
        return app.contentResolver.query(uri(path), null, null, null, null)!!.use { cursor: Cursor ->
            generateSequence { if (cursor.moveToNext()) (0 until cursor.columnCount).map { cursor.getString(it) } else null }.toList()
        }
    }

    private fun openImage(path: String) =
        app.contentResolver.openAssetFileDescriptor(uri("stickers_asset/$path"), "r")!!.use { it.createInputStream().readBytes() }

    @Test
    fun whatsAppReadsTheAddedPacksThroughTheProvider() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.btnAddSticker).performClick()
        val cuppy = shadowOf(main).nextStartedActivityForResult.intent.getStringExtra("sticker_pack_id")
        // The first four metadata columns of Cuppy are its id, name, publisher and tray file.
        assertEquals(listOf("1", "Cuppy", "Dramemex", "cuppy_tray.png"), read("metadata/$cuppy").single().take(4))
        // Each sticker row holds a file name and then an emoji, here cuppy_01 to cuppy_04.
        assertEquals((1..4).map { listOf("cuppy_0$it.png", "😀") }, read("stickers/$cuppy"))
        openImage("$cuppy/cuppy_01.png")
        // An unknown pack id gives an empty cursor rather than null.
        assertTrue(read("metadata/none").isEmpty())

        val activity = open("cuppy_01.png", "blobby_02.png")
        activity.findViewById<View>(R.id.btnShareToWhatsApp).performClick()
        var request: Intent? = null
        idleUntil { request = shadowOf(activity).nextStartedActivityForResult?.intent; request != null }
        val packId = activity.stickerPackId!!
        val shared = read("metadata/$packId").single()
        assertEquals(listOf(packId, "StickerPack"), shared.take(2))
        // Column 3 is the tray file, whose bytes equal the asset cuppy_01.png, the first shared
        // sticker.
        assertArrayEquals(app.assets.open("stickers/cuppy_01.png").use { it.readBytes() }, openImage("$packId/${shared[3]}"))
        assertEquals(listOf("cuppy_01.png", "blobby_02.png"), read("stickers/$packId").map { it[0] })
        openImage("$packId/cuppy_01.png")
        openImage("$packId/blobby_02.png")

        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null)
        idleUntil { activity.isFinishing }
        // Once the add succeeds, the shared pack drops out of the metadata list, leaving packs "1"
        // and "2".
        assertEquals(listOf("1", "2"), read("metadata").map { it[0] })
    }

    @Test
    fun backCancels() {
        // With no stickers the list is empty, and back finishes with RESULT_CANCELED.
        val activity = open()
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.recyclerStickerList).adapter!!.itemCount)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
