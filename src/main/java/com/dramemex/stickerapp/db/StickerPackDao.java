/*
 * Declares the storage operations for StickerPack records: single and batch insert, reading all
 * packs or one by identifier, and removal by entity, by list, by identifier, or of everything.
 * Each takes a Continuation and returns Object, which is how a Kotlin suspend function appears
 * from Java.
 */
package com.dramemex.stickerapp.db;

import com.dramemex.stickerapp.model.StickerPack;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface StickerPackDao {
    Object insert(StickerPack stickerPack, Continuation continuation);

    Object delete(StickerPack stickerPack, Continuation continuation);

    Object getAll(Continuation continuation);

    Object deleteAll(Continuation continuation);

    Object insertAll(List<StickerPack> stickerPack, Continuation continuation);

    Object deleteByIdentifier(String identifier, Continuation continuation);

    Object getByIdentifier(String identifier, Continuation continuation);

    Object deleteList(List<StickerPack> stickerPack, Continuation continuation);
}
