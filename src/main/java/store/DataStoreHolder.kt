package store

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/**
 * Keeps the one preferences DataStore of the process. The DataStore library allows only one active
 * instance per file, so the application component stores the instance it creates here and reuses it.
 */
class DataStoreHolder {
    companion object {
        @JvmStatic
        var dataStore: DataStore<Preferences>? = null
    }
}
