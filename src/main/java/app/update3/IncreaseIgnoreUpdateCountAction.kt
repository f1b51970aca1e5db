package app.update3

import androidx.datastore.preferences.core.edit

class IncreaseIgnoreUpdateCountAction(
    val repository: UpdateMessageRepositoryHelper,
    val count: Int
) {
    suspend operator fun invoke() {
        val preferences = repository.repository.preferences
        // Writes the constructor's count plus one, not the stored value plus one; e.g. count 2
        // stores 3.
        preferences.dataStore.edit { store ->
            store[IgnoreCountKey] = count + 1
        }
    }
}
