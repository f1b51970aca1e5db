package app.update3

import androidx.datastore.preferences.core.edit

class ResetOpenAppIntervalCounterAction(val repository: UpdateMessageRepositoryHelper) {

    suspend operator fun invoke() {
        val preferences = repository.repository.preferences
        // Overwrites OpenAppIntervalsKey with 0 in a single atomic DataStore edit.
        preferences.dataStore.edit { store ->
            store[OpenAppIntervalsKey] = 0
        }
    }
}
