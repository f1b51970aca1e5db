package app.update3

import app.update2.UpdatePreferenceKeys
import androidx.datastore.preferences.core.edit

class IncreaseIgnoreUpdateCountAction(
    val repository: RepositoryHolder,
    val versionCode: Int
) {
    suspend operator fun invoke() {
        val preferences = repository.repository.api
        // Adds one to the stored count and records the version code that was put off.
        preferences.dataStore.edit { store ->
            store[UpdatePreferenceKeys.ignoreCountKey] = (store[UpdatePreferenceKeys.ignoreCountKey] ?: 0) + 1
            store[UpdatePreferenceKeys.ignoreVersionCodeKey] = versionCode
        }
    }
}
