/*
 * Mutable holder of one pack's fields, with fifteen properties. The empty constructor leaves the
 * defaults for code that fills fields one by one, such as JSON parsing; the full constructor sets
 * all fifteen.
 */
package com.dramemex.stickerapp.model

/**
 * One sticker pack: a row of the sticker_pack table. Its stickers are kept in their own table;
 * a null entry in the list stands for a placeholder cell.
 */
class StickerPack() {
    /**
     * Nullable here, although the table's key column is NOT NULL, so a pack saved without an
     * identifier would fail to insert.
     */
    var identifier: String? = null
    var name: String? = null
    var publisher: String? = null
    var trayImageFile: String? = null
    var publisherEmail: String? = null
    var publisherWebsite: String? = null
    var privacyPolicyWebsite: String? = null
    var licenseAgreementWebsite: String? = null
    var imageDataVersion: String? = null
    /**
     * Stored as 0 or 1 in a NOT NULL column, like isWhitelisted.
     */
    var avoidCache: Boolean = false
    var iosAppStoreLink: String? = null
    /**
     * Defaults to an empty list, never null, and has no column in sticker_pack.
     */
    var stickers: List<Sticker?> = emptyList()
    /**
     * NOT NULL in the table, so it is 0 unless set.
     */
    var totalSize: Long = 0
    var androidPlayStoreLink: String? = null
    var isWhitelisted: Boolean = false

    /**
     * Takes non-null strings, unlike the properties, which can be null.
     */
    constructor(
        identifier: String, name: String, publisher: String, trayImageFile: String,
        publisherEmail: String, publisherWebsite: String, privacyPolicyWebsite: String,
        licenseAgreementWebsite: String, imageDataVersion: String, avoidCache: Boolean,
        iosAppStoreLink: String, stickers: List<Sticker?>, totalSize: Long,
        androidPlayStoreLink: String, isWhitelisted: Boolean
    ) : this() {
        this.identifier = identifier
        this.name = name
        this.publisher = publisher
        this.trayImageFile = trayImageFile
        this.publisherEmail = publisherEmail
        this.publisherWebsite = publisherWebsite
        this.privacyPolicyWebsite = privacyPolicyWebsite
        this.licenseAgreementWebsite = licenseAgreementWebsite
        this.imageDataVersion = imageDataVersion
        this.avoidCache = avoidCache
        this.iosAppStoreLink = iosAppStoreLink
        // The list is kept as passed; a mutable list changed later by the caller changes here too.
        this.stickers = stickers
        this.totalSize = totalSize
        this.androidPlayStoreLink = androidPlayStoreLink
        this.isWhitelisted = isWhitelisted
    }
}
