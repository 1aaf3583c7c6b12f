/*
 * Holds one sticker's fields. writeToParcel writes them in a fixed order and the Parcel
 * constructor reads them back in that same order, with CREATOR building instances for the
 * framework.
 */
package com.dramemex.stickerapp.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One sticker: a row of the sticker table, and a Parcelable so that a list of them can travel in
 * an Intent.
 */
class Sticker() : Parcelable {
    var id: Int = 0
    var imageFileName: String? = null
    var emojis: List<String>? = null
    var stickerPackIdentifier: String? = null
    var oldStickerPackIdentifier: String? = null
    /**
     * Not a column of the sticker table, so like isSelected and isPremium it is kept only through
     * the Parcel.
     */
    var identifier: String? = null
    var isSelected: Boolean = false
    var isPremium: Boolean = false

    /**
     * The reads must follow writeToParcel's order exactly; one read out of place shifts every
     * later field.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        imageFileName = parcel.readString()
        // A list written as null comes back as null.
        emojis = parcel.createStringArrayList()
        stickerPackIdentifier = parcel.readString()
        oldStickerPackIdentifier = parcel.readString()
        identifier = parcel.readString()
        // Booleans travel as 1 or 0; any nonzero value reads as true.
        isSelected = parcel.readInt() != 0
        isPremium = parcel.readInt() != 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(imageFileName)
        parcel.writeStringList(emojis)
        parcel.writeString(stickerPackIdentifier)
        parcel.writeString(oldStickerPackIdentifier)
        parcel.writeString(identifier)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(if (isPremium) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Sticker> {
        override fun createFromParcel(parcel: Parcel): Sticker = Sticker(parcel)

        override fun newArray(size: Int): Array<Sticker?> = arrayOfNulls(size)
    }
}
