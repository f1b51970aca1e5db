/*
 * Sets the stored ignore-update count back to 0 in one DataStore transaction, leaving the recorded
 * ignored version code unchanged.
 */
package app.update3

import app.update2.UpdatePreferenceKeys
import androidx.datastore.preferences.core.edit

class ResetIgnoreUpdateCountAction(val repository: RepositoryHolder) {

    suspend operator fun invoke() {
        val preferences = repository.repository.api
        preferences.dataStore.edit { store ->
            store[UpdatePreferenceKeys.ignoreCountKey] = 0
        }
    }
}
