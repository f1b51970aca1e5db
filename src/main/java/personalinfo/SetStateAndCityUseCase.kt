package personalinfo

import io.sentry.q_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Stores the chosen province, county and name, and that the profile was filled in. */
class SetStateAndCityUseCase(val repository: q_2) {
    suspend fun setStateAndCityAsync(cityIndex: Int, stateIndex: Int, userName: String) =
        withContext(Dispatchers.IO) { repository.saveStateAndCity(cityIndex, stateIndex, userName) }

    suspend fun setHasProfileInfoAsync(hasProfileInfo: Boolean) =
        withContext(Dispatchers.IO) { repository.setHasProfileInfo(hasProfileInfo) }
}
