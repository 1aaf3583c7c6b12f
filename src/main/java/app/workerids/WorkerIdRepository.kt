/*
 * Keeps worker UUIDs as one JSON list under a single key of a Preferences DataStore. Both writers
 * load the current list through loadWorkerIds, change it and write the whole list back with
 * updateData. loadWorkerIds turns a missing key, an I/O read error or unreadable JSON into an
 * empty list, while other read errors propagate.
 */
package app.workerids

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import app.prefs.PrefsHolder
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import java.io.IOException
import java.util.UUID

class WorkerIdRepository(private val dataStore: DataStore<Preferences>) : DataStore<Preferences> by dataStore {

    companion object {
        val workerIdsKey = stringPreferencesKey("worker_ids_key")
    }

    suspend fun addWorkerId(workerId: UUID) {
        // Writes the whole list as JSON; other keys in the preferences are kept.
        // The list is read inside the update, so a concurrent change is not overwritten.
        dataStore.updateData { preferences ->
            var workerIds = loadWorkerIds()
            // There is no duplicate check: adding an id already present stores it twice, so [a]
            // becomes [a, a].
            workerIds.add(workerId)

            preferences.toMutablePreferences().apply {
                this[workerIdsKey] = PrefsHolder.instance.toJson(workerIds)
            }
        }
    }

    suspend fun removeWorkerId(workerId: UUID) {
        dataStore.updateData { preferences ->
            var workerIds = loadWorkerIds()
            // Only the first match is removed, so [a, a] becomes [a]. The list is written back
            // even when unchanged, and an emptied list is stored as "[]" with the key kept.
            workerIds.remove(workerId)

            preferences.toMutablePreferences().apply {
                this[workerIdsKey] = PrefsHolder.instance.toJson(workerIds)
            }
        }
    }

    suspend fun loadWorkerIds(): ArrayList<UUID> {
        val workerIds: ArrayList<UUID> = ArrayList()

        val preferences = dataStore.data
            .catch { exception ->
                if (exception is IOException) emit(emptyPreferences()) else throw exception
            }
            .first()
        val json = preferences[workerIdsKey]
        if (json != null) {
            val gson = PrefsHolder.instance
            val type = object : TypeToken<List<UUID>>() {}.type

            try {
                val readIds: List<UUID>? = gson.fromJson<List<UUID>>(json.reader(), type)

                if (!readIds.isNullOrEmpty()) {
                    workerIds.addAll(readIds)
                }
            } catch(e: Exception) {
                e.printStackTrace()
            }
        }

        return workerIds
    }
}
