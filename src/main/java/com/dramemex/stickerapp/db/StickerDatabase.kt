package com.dramemex.stickerapp.db

import androidx.room.RoomDatabase

/** The app's Room database; Room builds it as StickerDatabase_Impl. */
abstract class StickerDatabase : RoomDatabase() {
    abstract fun stickerPackDao(): StickerPackDao

    abstract fun stickerDao(): StickerDao
}
