/*
 * Answers WhatsApp's queries for sticker packs at the authority read from
 * R.string.content_provider_authority. URIs are matched to four kinds: all packs, one pack, a
 * pack's stickers, and a sticker file. Pack and sticker rows come from the shipped ContentHelper
 * packs followed by the stored rows of the database DAOs. Sticker images come from the share
 * screen's pack folder, else from the assets. Every write throws.
 */
package com.dramemex.stickerapp

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.content.res.AssetFileDescriptor
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import com.dramemex.stickerapp.content.ContentHelper
import com.dramemex.stickerapp.db.DatabaseProvider
import com.dramemex.stickerapp.model.Sticker
import com.dramemex.stickerapp.model.StickerPack
import kotlinx.coroutines.runBlocking
import com.dramemex.stickerapp.util.StickerShareHelper
import java.io.File

/**
 * The packs WhatsApp is asked to add, read by WhatsApp at R.string.content_provider_authority: the
 * shipped packs, then those the share screen stored, with their stickers and images. Read only.
 */
class StickerContentProvider : ContentProvider() {
    /**
     * The match codes that UriMatcher returns for the four registered URI shapes.
     */
    companion object {
        private const val ALL_PACKS = 1
        private const val ONE_PACK = 2
        private const val PACK_STICKERS = 3
        private const val STICKER_FILE = 4

        /**
         * The column order must match the value order of the row built in query.
         */
        private val PACK_COLUMNS = arrayOf(
            "sticker_pack_identifier", "sticker_pack_name", "sticker_pack_publisher", "sticker_pack_icon",
            "android_play_store_link", "ios_app_download_link", "sticker_pack_publisher_email",
            "sticker_pack_publisher_website", "sticker_pack_privacy_policy_website",
            "sticker_pack_license_agreement_website", "image_data_version", "whatsapp_will_not_cache_stickers",
            "animated_sticker_pack"
        )
        private val STICKER_COLUMNS = arrayOf("sticker_file_name", "sticker_emoji")
    }

    private val matcher = UriMatcher(UriMatcher.NO_MATCH)
    private lateinit var authority: String

    override fun onCreate(): Boolean {
        // The authority is read here because the URIs are registered against it and getType uses
        // it.
        authority = context!!.getString(R.string.content_provider_authority)
        matcher.addURI(authority, "metadata", ALL_PACKS)
        matcher.addURI(authority, "metadata/*", ONE_PACK)
        matcher.addURI(authority, "stickers/*", PACK_STICKERS)
        // Two segments after stickers_asset: the pack identifier, then the file name.
        matcher.addURI(authority, "stickers_asset/*/*", STICKER_FILE)
        return true
    }

    /**
     * An unregistered URI throws, so every caller below sees only the four known codes.
     */
    private fun match(uri: Uri): Int =
        matcher.match(uri).takeIf { it != UriMatcher.NO_MATCH } ?: throw IllegalArgumentException("Unknown URI: $uri")

    private fun shippedPacks(): List<StickerPack> {
        ContentHelper.initialize(context!!)
        return ContentHelper.stickerPacks
    }

    /**
     * The shipped packs, then the stored ones (all, or the one with packId); read when asked, as the
     * database opens after this provider.
     */
    @Suppress("UNCHECKED_CAST")
    private fun packs(packId: String?): List<StickerPack> {
        val dao = DatabaseProvider.getDatabase().stickerPackDao()
        // The DAO call blocks the calling thread until the database answers. Shipped packs come
        // first, then every stored pack.
        if (packId == null) return shippedPacks() + runBlocking { dao.getAll() as List<StickerPack> }
        // A shipped pack and a stored pack with the same identifier would both be returned.
        return shippedPacks().filter { it.identifier == packId } + listOfNotNull(runBlocking { dao.getByIdentifier(packId) as StickerPack? })
    }

    @Suppress("UNCHECKED_CAST")
    private fun stickers(packId: String): List<Sticker> {
        // A shipped pack's stickers take precedence, with null entries dropped. The database is
        // asked only when no shipped pack has this identifier, or when its sticker list is null.
        val shipped = shippedPacks().find { it.identifier == packId }
        return shipped?.stickers?.filterNotNull()
            ?: runBlocking { DatabaseProvider.getDatabase().stickerDao().getStickersByPackId(packId) as List<Sticker> }
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor {
        val kind = match(uri)
        // Sticker queries get two columns; both pack queries get the pack columns.
        val cursor = MatrixCursor(if (kind == PACK_STICKERS) STICKER_COLUMNS else PACK_COLUMNS)
        when (kind) {
            PACK_STICKERS -> stickers(uri.lastPathSegment!!).forEach {
                // Emojis are joined by commas, so ["a","b"] becomes "a,b". A null emoji list gives
                // a null cell.
                cursor.addRow(arrayOf(it.imageFileName, it.emojis?.joinToString(",")))
            }
            ALL_PACKS, ONE_PACK -> packs(if (kind == ONE_PACK) uri.lastPathSegment else null).forEach {
                cursor.addRow(arrayOf(
                    it.identifier, it.name, it.publisher, it.trayImageFile, it.androidPlayStoreLink,
                    it.iosAppStoreLink, it.publisherEmail, it.publisherWebsite, it.privacyPolicyWebsite,
                    it.licenseAgreementWebsite, it.imageDataVersion, if (it.avoidCache) 1 else 0, 0
                ))
            }
            else -> throw IllegalArgumentException("Not a table: $uri")
        }
        return cursor
    }

    /** A sticker's image: the copy the share screen made, else the shipped one in assets/stickers/. */
    override fun openAssetFile(uri: Uri, mode: String): AssetFileDescriptor {
        if (match(uri) != STICKER_FILE) throw IllegalArgumentException("Not a sticker file: $uri")
        // The first segment is stickers_asset, so the next two segments are the pack identifier
        // and the file name.
        val (packId, fileName) = uri.pathSegments.drop(1)
        val copied = File(StickerShareHelper.packFolder(context!!, packId), fileName)
        if (copied.exists()) {
            // The whole copied file is opened read-only from offset 0 with an unknown length.
            return AssetFileDescriptor(ParcelFileDescriptor.open(copied, ParcelFileDescriptor.MODE_READ_ONLY), 0, AssetFileDescriptor.UNKNOWN_LENGTH)
        }
        // Without a copy, the file is opened from the assets; a missing asset makes openFd throw.
        return context!!.assets.openFd("stickers/$fileName")
    }

    /**
     * Because match throws on unknown URIs, the else branch is reached only by sticker files.
     */
    override fun getType(uri: Uri): String = when (match(uri)) {
        ALL_PACKS -> "vnd.android.cursor.dir/vnd.$authority.metadata"
        ONE_PACK -> "vnd.android.cursor.item/vnd.$authority.metadata"
        PACK_STICKERS -> "vnd.android.cursor.dir/vnd.$authority.stickers"
        else -> "image/png"
    }

    /**
     * Insert, update and delete all throw, whatever the URI.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri = throw UnsupportedOperationException("Read only")

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int =
        throw UnsupportedOperationException("Read only")

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int =
        throw UnsupportedOperationException("Read only")
}
