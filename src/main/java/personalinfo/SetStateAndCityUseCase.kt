package personalinfo

import io.sentry.PersonalInfoRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Stores the chosen province, county and name, and that the profile was filled in. */
class SetStateAndCityUseCase(val repository: PersonalInfoRepository) {
    suspend fun setStateAndCityAsync(cityIndex: Int, stateIndex: Int, userName: String) =
        withContext(Dispatchers.IO) { repository.saveStateAndCity(cityIndex, stateIndex, userName) }

    suspend fun setHasProfileInfoAsync(hasProfileInfo: Boolean) =
        withContext(Dispatchers.IO) { repository.setHasProfileInfo(hasProfileInfo) }
}
