/*
 * Sets the stored open-app count back to 0 in one DataStore transaction; edit suspends until the
 * change is written.
 */
package app.update3

import app.update2.UpdatePreferenceKeys
import androidx.datastore.preferences.core.edit

class ResetOpenAppIntervalCounterAction(val repository: RepositoryHolder) {

    suspend operator fun invoke() {
        val preferences = repository.repository.api
        preferences.dataStore.edit { store ->
            store[UpdatePreferenceKeys.openAppCountKey] = 0
        }
    }
}
