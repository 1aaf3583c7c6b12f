package app.dispatch

import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope

class MainDispatchCoroutine(
    private val source: InAppReviewViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val work = source
        val repository = work.repository

        repository.context.dataStore.edit { it[openCountKey] = 0 }

        val runnable = {
            work.mutableReviewState.value = ReviewState.Shown
        }

        // Every emission, whatever its value, marks the review Shown; this suspends until the flow
        // completes.
        repository.openCountFlow.collect {
            runnable()
        }
    }
}
