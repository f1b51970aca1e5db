/*
 * Reads and updates update-prompt counters kept in a Preferences DataStore: an ignored version
 * code with its ignore count, and an app-open count. Missing keys read as 0, and each read takes
 * the first emitted snapshot.
 */
package app.update2

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import wd.UpdateIgnoreModel
import kotlinx.coroutines.flow.first

class UpdateAppPreferences(val dataStore: DataStore<Preferences>) {

    suspend fun getIgnoreUpdateState(): UpdateIgnoreModel {
        val versionCode = dataStore.data.first()[UpdatePreferenceKeys.ignoreVersionCodeKey] ?: 0
        val count = dataStore.data.first()[UpdatePreferenceKeys.ignoreCountKey] ?: 0
        return UpdateIgnoreModel(versionCode, count)
    }

    suspend fun getIgnoreUpdateCount(): Int {
        return dataStore.data.first()[UpdatePreferenceKeys.openAppCountKey] ?: 0
    }

    suspend fun increaseOpenAppCount() {
        // The count is read before the edit and written back plus one, so the first call stores 1.
        val openAppCount = getIgnoreUpdateCount()
        dataStore.edit {
            it[UpdatePreferenceKeys.openAppCountKey] = openAppCount + 1
        }
    }

    suspend fun increaseIgnoreUpdateCount(lastUpdateCodeVersion: Int) {
        dataStore.edit {
            // The stored count plus one is saved together with the passed version code, which
            // replaces any earlier one.
            val increasedCounter = getIgnoreUpdateState().ignoreCount + 1
            it[UpdatePreferenceKeys.ignoreCountKey] = increasedCounter
            it[UpdatePreferenceKeys.ignoreVersionCodeKey] = lastUpdateCodeVersion
        }
    }
}
