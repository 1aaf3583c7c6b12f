/*
 * initialize reads contents.json from assets and parses it with PrefsHolder.instance into the
 * read-only stickerPacks list; later calls skip the read.
 */
package com.dramemex.stickerapp.content

import android.content.Context
import app.prefs.PrefsHolder
import com.dramemex.stickerapp.model.StickerPack
import com.google.gson.reflect.TypeToken

/** The sticker packs the app ships, read once from assets/contents.json. */
object ContentHelper {
    var stickerPacks: List<StickerPack> = emptyList()
        private set

    fun initialize(context: Context) {
        // A file that parses to an empty list is read again on every call.
        if (stickerPacks.isNotEmpty()) return
        val json = context.assets.open("contents.json").reader().use { it.readText() }
        stickerPacks = PrefsHolder.instance.fromJson(json, object : TypeToken<List<StickerPack>>() {}.type)
    }
}
