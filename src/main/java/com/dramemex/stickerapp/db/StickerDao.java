package com.dramemex.stickerapp.db;

import com.dramemex.stickerapp.model.Sticker;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Each method takes the caller's Continuation and returns Object. The implementation yields a
 * List<Sticker> from getStickersByPackId.
 */
public interface StickerDao {
    Object insert(List<Sticker> sticker, Continuation continuation);

    Object getStickersByPackId(String stickerPackIdentifier, Continuation continuation);

    Object delete(List<Sticker> sticker, Continuation continuation);

    Object deleteByPackId(String stickerPackIdentifier, Continuation continuation);

    Object deleteAll(Continuation continuation);
}
