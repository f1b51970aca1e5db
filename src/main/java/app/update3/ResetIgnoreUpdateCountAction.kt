package app.update3

import androidx.datastore.preferences.core.edit

class ResetIgnoreUpdateCountAction(val repository: UpdateMessageRepositoryHelper) {

    suspend operator fun invoke() {
        val preferences = repository.repository.preferences
        // edit suspends until the zero has been written as one DataStore transaction.
        preferences.dataStore.edit { store ->
            store[IgnoreCountKey] = 0
        }
    }
}
