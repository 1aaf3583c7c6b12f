package com.dramemex.stickerapp.model

import app.prefs.PrefsHolder
import com.google.gson.reflect.TypeToken

/** Stores a sticker's emoji list in one column as a JSON array; null stays null both ways. */
class Converters {
    fun fromList(list: List<String>?): String? = list?.let { PrefsHolder.instance.toJson(it) }

    fun fromString(value: String?): List<String>? =
        value?.let { PrefsHolder.instance.fromJson(it, object : TypeToken<List<String>>() {}.type) }
}
