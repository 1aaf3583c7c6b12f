package com.dramemex.stickerapp.util

import android.content.Context
import com.dramemex.stickerapp.model.Sticker
import java.io.File

/** The files of the packs being shared, kept in the app's files where WhatsApp is given them. */
object StickerShareHelper {
    private const val PACKS_FOLDER = "sticker_packs"

    /** The tray file the share screen gives its pack. */
    const val TRAY_IMAGE_FILE = "image"

    /** The folder a shared pack's images are copied to. */
    fun packFolder(context: Context, packId: String) = File(File(context.filesDir, PACKS_FOLDER), packId)

    /** Copies each sticker's image from assets/stickers/ into the pack's own folder, the first one also as its tray icon. */
    fun addStickerPack(context: Context, packId: String, stickers: List<Sticker>) {
        val folder = packFolder(context, packId)
        folder.mkdirs()
        for (sticker in stickers) {
            context.assets.open("stickers/" + sticker.imageFileName).use { input ->
                File(folder, sticker.imageFileName!!).outputStream().use { input.copyTo(it) }
            }
        }
        stickers.firstOrNull()?.let { File(folder, it.imageFileName!!).copyTo(File(folder, TRAY_IMAGE_FILE), true) }
    }

    /** Clears the files of the packs shared so far, ready for the next share. */
    fun prepareSharing(context: Context) {
        File(context.filesDir, PACKS_FOLDER).deleteRecursively()
    }
}
