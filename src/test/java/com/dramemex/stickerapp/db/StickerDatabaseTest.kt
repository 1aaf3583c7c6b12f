/*
 * Robolectric tests for the Room database from DatabaseProvider. Packs and stickers live in
 * separate DAOs, linked by the pack identifier. Each table is written, read and deleted on its
 * own, so both deletions are needed to remove a pack fully. clear empties both tables after every
 * test, so no rows carry over.
 */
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
        // Two emojis per sticker check that the list is stored and read back in order.
        emojis = listOf("😀", "🎉")
        stickerPackIdentifier = packId
    }

    private suspend fun stored(identifier: String) = database.stickerPackDao().getByIdentifier(identifier) as StickerPack?

    @Suppress("UNCHECKED_CAST")
    private suspend fun stickersOf(packId: String) = database.stickerDao().getStickersByPackId(packId) as List<Sticker>

    @After
    fun clear() = runBlocking<Unit> {
        database.stickerPackDao().deleteAll()
        database.stickerDao().deleteAll()
    }

    @Test
    fun storesReadsAndDeletesPacksAndStickers() = runBlocking<Unit> {
        // withTransaction writes the pack and its stickers together.
        database.withTransaction {
            database.stickerPackDao().insert(pack("a", "Cuppy"))
            database.stickerDao().insert(listOf(sticker("1.webp", "a"), sticker("2.webp", "a")))
        }
        assertEquals("Cuppy", stored("a")!!.name)
        val stickers = stickersOf("a")
        assertEquals(listOf("1.webp", "2.webp"), stickers.map { it.imageFileName })
        assertEquals(listOf("😀", "🎉"), stickers[0].emojis)
        // Sticker ids are generated by the database, so they must be positive and distinct.
        assertTrue(stickers.all { it.id > 0 } && stickers[0].id != stickers[1].id)

        // Inserting identifier "a" again replaces the row, leaving one pack named "Renamed".
        database.stickerPackDao().insert(pack("a", "Renamed"))
        assertEquals(listOf("Renamed"), (database.stickerPackDao().getAll() as List<StickerPack>).map { it.name })

        // The pack and its stickers are removed by two separate calls, both keyed by "a".
        database.stickerPackDao().deleteByIdentifier("a")
        database.stickerDao().deleteByPackId("a")
        assertNull(stored("a"))
        assertTrue(stickersOf("a").isEmpty())
    }

    @Test
    fun insertAllWithAClashStoresNoneOfItsList() = runBlocking<Unit> {
        database.stickerPackDao().insert(pack("b", "Kept"))
        try {
            // The clash is the second item, "b", yet "c", listed first, must not be stored either:
            // insertAll stores all of its list or nothing. This differs from insert, which
            // replaces.
            database.stickerPackDao().insertAll(listOf(pack("c", "New"), pack("b", "Clash")))
            fail("a clash must abort")
        } catch (expected: SQLiteConstraintException) {
        }
        assertNull(stored("c"))
        // The earlier "b" keeps its name after the failed insertAll.
        assertEquals("Kept", stored("b")!!.name)
        // An unknown identifier reads as null rather than throwing.
        assertNull(stored("unknown"))
    }
}
