package com.dramemex.stickerapp.db

import com.dramemex.stickerapp.model.StickerPack

/**
 * Each method takes the caller's Continuation and returns Object. The implementation yields a
 * List<StickerPack> from getAll and a StickerPack or null from getByIdentifier.
 */
interface StickerPackDao {
    suspend fun insert(stickerPack: StickerPack)

    suspend fun delete(stickerPack: StickerPack)

    suspend fun getAll(): List<StickerPack>

    suspend fun deleteAll()

    suspend fun insertAll(stickerPack: List<StickerPack>)

    suspend fun deleteByIdentifier(identifier: String)

    suspend fun getByIdentifier(identifier: String): StickerPack?

    suspend fun deleteList(stickerPack: List<StickerPack>)
}
