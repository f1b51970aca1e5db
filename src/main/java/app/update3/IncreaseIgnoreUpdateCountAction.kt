package app.update3

import app.update2.UpdatePreferenceKeys
import androidx.datastore.preferences.core.edit

class IncreaseIgnoreUpdateCountAction(
    val repository: RepositoryHolder,
    val count: Int
) {
    suspend operator fun invoke() {
        val preferences = repository.repository.api
        // Writes the constructor's count plus one, not the stored value plus one; e.g. count 2
        // stores 3.
        preferences.dataStore.edit { store ->
            store[UpdatePreferenceKeys.ignoreCountKey] = count + 1
        }
    }
}
