package freesound

import com.prilavel.download.data.dataSource.remote.dto.FreeSoundDataDto
import com.prilavel.setting.pref.AppPreferences
import download.repository.callFreeSoundData
import io.sentry.android.replay.capture.g_2
import retrofit2.Response

/**
 * Asks the server which suras the logged-in user may download for free
 * (getUserFreeDownloadInfo.php) and stores the answer in AppPreferences.freeSoundStatus, where
 * ContentStore.hasAccess and the download lists read it. A failed call keeps the stored state.
 */
class CallFreeSoundDataUseCase(private val repository: g_2) {

    suspend operator fun invoke(): FreeSoundDataDto? = execute()

    suspend fun execute(): FreeSoundDataDto? {
        val response = try {
            @Suppress("UNCHECKED_CAST")
            callFreeSoundData(repository) as Response<FreeSoundDataDto>
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        if (!response.isSuccessful) return null
        val data = response.body() ?: return null
        AppPreferences.getInstance(repository.a).setFreeSoundStatus(data)
        return data
    }
}
