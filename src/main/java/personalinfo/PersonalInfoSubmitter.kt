/*
 * Sends a PersonalInfoModel to the server and returns a message for the user: the connectionError
 * string when offline, the server message on success, the error message on Error, and the
 * errorMessage string for any other result.
 */
package personalinfo

import app.di2.HiltBaseApplication
import app.network.ApiCaller
import app.network.ApiResult
import app.config4.NetworkUtil
import com.prilavel.hablolmatin.R
import com.prilavel.personalInfo.models.PersonalInfoModel
import com.prilavel.personalInfo.models.PersonalInfoResponseModel
import io.sentry.PersonalInfoRepository
import personalinfo.repository.sendPersonalInfo

class PersonalInfoSubmitter(
    private val context: HiltBaseApplication,
    private val service: PersonalInfoRepository
) {
    suspend fun submitPersonalInfo(personalInfoModel: PersonalInfoModel): String? {

        if (!NetworkUtil.isNetworkAvailable(context)) {
            return context.getString(R.string.connectionError)
        }

        // A Success must carry a PersonalInfoResponseModel: null data throws at !!, and data of
        // another type throws at the cast.
        return when (val result = ApiCaller.callApi {
            sendPersonalInfo(service, personalInfoModel)
        }) {
            is ApiResult.Success -> {
                (result.data!! as PersonalInfoResponseModel).message
            }

            is ApiResult.Error -> {
                result.errorMessage
            }

            else -> {
                context.getString(R.string.errorMessage)
            }
        }
    }
}
