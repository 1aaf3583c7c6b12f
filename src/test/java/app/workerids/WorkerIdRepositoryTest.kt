/*
 * Tests WorkerIdRepository against the real notification-preferences DataStore, where ids are
 * stored as one JSON string under workerIdsKey, added and removed one by one, and read back as a
 * list. The store persists across tests, so each test snapshots it first and writes the snapshot
 * back afterwards.
 */
package app.workerids

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.prefs.NotificationPrefs
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class WorkerIdRepositoryTest {
    private val store = NotificationPrefs.getDataStore(RuntimeEnvironment.getApplication())
    private lateinit var before: Preferences

    @Before
    fun keep() = runBlocking { before = store.data.first() }

    @After
    fun restore() = runBlocking { store.updateData { before.toMutablePreferences() }; Unit }

    @Test
    fun addsRemovesAndLoadsIdsInTheNotificationStore() = runBlocking {
        val other = stringPreferencesKey("other")
        // An unrelated key that must survive, which shows the repository edits only its own key.
        store.edit { it[other] = "kept" }
        val (a, b) = UUID.randomUUID() to UUID.randomUUID()
        WorkerIdRepository(store).run { addWorkerId(a); addWorkerId(b); removeWorkerId(a) }
        // A new repository reads the list back, so the ids were persisted to the store rather than
        // held in the first instance.
        assertEquals(listOf(b), WorkerIdRepository(store).loadWorkerIds())
        assertEquals("kept", store.data.first()[other])
    }

    @Test
    fun malformedJsonLoadsAsEmpty() = runBlocking {
        // Text that is not valid JSON under the key loads as an empty list rather than throwing.
        store.edit { it[WorkerIdRepository.workerIdsKey] = "{oops" }
        assertTrue(WorkerIdRepository(store).loadWorkerIds().isEmpty())
    }
}
