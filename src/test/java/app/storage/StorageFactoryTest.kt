/*
 * Tests StorageFactory, which chooses what to build from an integer kind and an argument. Kind 0
 * with a DataStoreManager and kind 1 with a file producer both return the file; kind 4 with a
 * DatabaseConfig returns a SupportHelper. Kind 0 records the file's absolute path in
 * DataStoreManager.activeFiles, which is shared across the process under DataStoreManager.lock.
 * The test therefore removes the path afterwards, or later runs would be refused.
 */
package app.storage

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sqlite.DatabaseConfig
import sqlite.SupportHelper
import java.io.File

@RunWith(RobolectricTestRunner::class)
class StorageFactoryTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun kind0RefusesASecondStoreOnTheSameFile() {
        val file = File(app.filesDir, "guard.preferences_pb")
        try {
            assertEquals(file, StorageFactory(0, DataStoreManager { file }).invoke())
            // A second kind-0 store on the same path throws IllegalStateException while the first
            // is still registered.
            assertThrows(IllegalStateException::class.java) { StorageFactory(0, DataStoreManager { file }).invoke() }
        } finally {
            // Removes the path under the same lock the manager uses, so the shared set is never
            // changed unguarded.
            synchronized(DataStoreManager.lock) { DataStoreManager.activeFiles.remove(file.absolutePath) }
        }
    }

    @Test
    fun kind1AcceptsOnlyPreferencesFiles() {
        val json = File(app.filesDir, "settings.json")
        // Kind 1 rejects a .json name and accepts a .preferences_pb one, returning the file
        // unchanged.
        assertThrows(IllegalStateException::class.java) { StorageFactory(1, { json }).invoke() }
        val prefs = File(app.filesDir, "settings.preferences_pb")
        assertEquals(prefs, StorageFactory(1, { prefs }).invoke())
    }

    @Test
    fun kind4OpensTheNamedDatabaseThroughTheCallback() {
        var created = false
        val callback = object : SupportSQLiteOpenHelper.Callback(1) {
            override fun onCreate(db: SupportSQLiteDatabase) { created = true }
            override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }
        // With the first flag false, the database sits at the usual database path, and opening it
        // for writing runs the callback's onCreate.
        val helper = StorageFactory(4, DatabaseConfig(app, "kind4.db", callback, false, false, false)).invoke() as SupportHelper
        try {
            assertEquals(app.getDatabasePath("kind4.db").path, helper.writableDatabase.path)
            assertTrue(created)
        } finally {
            // Closes the helper and deletes the file so that the database does not carry over
            // between runs.
            helper.close()
            app.deleteDatabase("kind4.db")
        }
        val noBackup = StorageFactory(4, DatabaseConfig(app, "kind4.db", callback, true, false, false)).invoke() as SupportHelper
        // With the first flag true, databaseName becomes the absolute path under noBackupFilesDir
        // rather than the bare name.
        assertEquals(File(app.noBackupFilesDir, "kind4.db").absolutePath, noBackup.databaseName)
    }
}
