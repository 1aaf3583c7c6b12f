package com.dramemex.stickerapp.db

import android.database.sqlite.SQLiteConstraintException
import androidx.room.withTransaction
import com.dramemex.stickerapp.model.Sticker
import com.dramemex.stickerapp.model.StickerPack
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StickerDatabaseTest {
    private val database = DatabaseProvider.getDatabase()

    private fun pack(identifier: String, name: String) =
        StickerPack(identifier, name, "p", "tray.png", "", "", "", "", "1", false, "", emptyList(), 0L, "", false)

    private fun sticker(file: String, packId: String) = Sticker().apply {
        imageFileName = file
        emojis = listOf("😀", "🎉")
        stickerPackIdentifier = packId
    }

    @After
    fun clear() = runBlocking {
        database.stickerPackDao().deleteAll()
        database.stickerDao().deleteAll()
    }

    @Test
    fun storesReadsAndDeletesPacksAndStickers() = runBlocking {
        database.withTransaction {
            database.stickerPackDao().insert(pack("a", "Cuppy"))
            database.stickerDao().insert(listOf(sticker("1.webp", "a"), sticker("2.webp", "a")))
        }
        assertEquals("Cuppy", database.stickerPackDao().getByIdentifier("a")!!.name)
        val stickers = database.stickerDao().getStickersByPackId("a")
        assertEquals(listOf("1.webp", "2.webp"), stickers.map { it.imageFileName })
        assertEquals(listOf("😀", "🎉"), stickers[0].emojis)
        assertTrue(stickers.all { it.id > 0 } && stickers[0].id != stickers[1].id)

        database.stickerPackDao().insert(pack("a", "Renamed"))
        assertEquals(listOf("Renamed"), database.stickerPackDao().getAll().map { it.name })

        database.stickerPackDao().deleteByIdentifier("a")
        database.stickerDao().deleteByPackId("a")
        assertNull(database.stickerPackDao().getByIdentifier("a"))
        assertTrue(database.stickerDao().getStickersByPackId("a").isEmpty())
    }

    @Test
    fun insertAllWithAClashStoresNoneOfItsList() = runBlocking {
        database.stickerPackDao().insert(pack("b", "Kept"))
        try {
            database.stickerPackDao().insertAll(listOf(pack("c", "New"), pack("b", "Clash")))
            fail("a clash must abort")
        } catch (expected: SQLiteConstraintException) {
        }
        assertNull(database.stickerPackDao().getByIdentifier("c"))
        assertEquals("Kept", database.stickerPackDao().getByIdentifier("b")!!.name)
        assertNull(database.stickerPackDao().getByIdentifier("unknown"))
    }
}
