package com.dramemex.stickerapp.db

import com.dramemex.stickerapp.model.Sticker

/** The sticker table, as StickerDaoImpl reaches it; each call suspends the caller. */
interface StickerDao {
    suspend fun insert(sticker: List<Sticker>)

    suspend fun getStickersByPackId(stickerPackIdentifier: String): List<Sticker>

    suspend fun delete(sticker: List<Sticker>)

    suspend fun deleteByPackId(stickerPackIdentifier: String)

    suspend fun deleteAll()
}
