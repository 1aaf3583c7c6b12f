package com.dramemex.stickerapp.db

import android.content.Context
import androidx.room.Room

/** The one StickerDatabase of the app, opened on first use with the context given at start. */
object DatabaseProvider {
    private lateinit var context: Context

    private val instance: StickerDatabase by lazy {
        Room.databaseBuilder(context, StickerDatabase::class.java, "sticker_database").build()
    }

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun getDatabase(): StickerDatabase = instance
}
