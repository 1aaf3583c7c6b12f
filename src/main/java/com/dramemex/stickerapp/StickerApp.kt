package com.dramemex.stickerapp

import android.app.Application
import com.dramemex.stickerapp.db.DatabaseProvider

/** The app's start: hands the application context to what the screens share. */
class StickerApp : Application() {
    override fun onCreate() {
        super.onCreate()
        DatabaseProvider.init(this)
    }
}
