package app.dispatch

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

// The one "APP_REVIEW" store: ReviewStoreConstants' delegate.
val Context.dataStore: DataStore<Preferences> by ReviewStoreConstants.dataStoreDelegate

// Flow.catch for ReviewDataStore: Java can't name it (catch is a Java keyword).
fun <T> catching(flow: Flow<T>, action: suspend FlowCollector<T>.(Throwable) -> Unit): Flow<T> = flow.catch(action)

class MainDispatchCoroutine(
    private val source: InAppReviewViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = source.repository

        @Suppress("UNCHECKED_CAST")
        repository.context.dataStore.edit(OpenCountIncrementAction(repository, null) as suspend (MutablePreferences) -> Unit)

        // Every emission passes the stored count on; the store's flow does not end, so this runs until
        // the view model is cleared.
        repository.openCountFlow.collect {
            source.mutableReviewState.value = it
        }
    }
}
