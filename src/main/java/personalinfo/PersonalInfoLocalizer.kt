/*
 * Fetches the user's personal info and converts the coded education, gender and Quranic expertise
 * values into localized label strings. The method returns null when offline, when the call
 * succeeds without data, or for any result that is neither Success nor Error. An Error becomes a
 * model carrying only the error message.
 */
package personalinfo

import app.di2.HiltBaseApplication
import app.network.ApiCaller
import app.network.ApiResult
import app.config4.NetworkUtil
import com.prilavel.MyApplication
import com.prilavel.hablolmatin.R
import com.prilavel.personalInfo.models.PersonalInfoModel
import io.sentry.PersonalInfoRepository
import personalinfo.repository.fetchPersonalInfo

class PersonalInfoLocalizer(
    private val context: HiltBaseApplication,
    service: PersonalInfoRepository
) {
    suspend fun loadPersonalInfo(): PersonalInfoModel? {

        // The network check runs first, so no request is made offline, and callers see the same
        // null as for an empty success.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            return null
        }

        // ApiCaller.callApi wraps fetchPersonalInfo, and the when branches on the ApiResult it
        // returns.
        return when (val result = ApiCaller.callApi {
            fetchPersonalInfo()
        }) {
            is ApiResult.Success -> {
                // A null payload yields null rather than an empty model.
                result.data?.let {
                    // Codes are matched exactly and case-sensitively: "master" becomes the
                    // label_master string, while "Master" or an unknown code becomes null. Labels
                    // are resolved through MyApplication.getAppContext(), not the injected
                    // context.
                    PersonalInfoModel(
                        phoneNumber = it.phoneNumber,
                        city = it.city,
                        education = when (it.education) {
                            "bachelor" -> MyApplication.getAppContext().getString(R.string.label_bachelor)
                            "master" -> MyApplication.getAppContext().getString(R.string.label_master)
                            "phd" -> MyApplication.getAppContext().getString(R.string.label_phd)
                            "diploma" -> MyApplication.getAppContext().getString(R.string.label_diploma)
                            "subDiploma" -> MyApplication.getAppContext().getString(R.string.label_subdiploma)
                            "subBachelor" -> MyApplication.getAppContext().getString(R.string.label_subbachelor)
                            else -> null
                        },
                        gender = when (it.gender) {
                            "men" -> MyApplication.getAppContext().getString(R.string.label_men)
                            "women" -> MyApplication.getAppContext().getString(R.string.label_women)
                            else -> null
                        },
                        quranicExpertise = when (it.quranicExpertise) {
                            "quranHafiz" -> MyApplication.getAppContext().getString(R.string.label_hafiz)
                            "quranInterpreter" -> MyApplication.getAppContext().getString(R.string.label_interpreter)
                            "quranResearcher" -> MyApplication.getAppContext().getString(R.string.label_researcher)
                            "none" -> MyApplication.getAppContext().getString(R.string.label_none)
                            "quranReader" -> MyApplication.getAppContext().getString(R.string.label_reader)
                            "quranTranslator" -> MyApplication.getAppContext().getString(R.string.label_translator)
                            else -> null
                        },
                        state = it.state,
                        username = it.username,
                        yearOfBirth = it.yearOfBirth
                    )
                }
            }

            is ApiResult.Error -> {
                // Fields other than error are left to the model's constructor defaults.
                PersonalInfoModel(
                    error = result.errorMessage
                )
            }

            else -> null
        }
    }
}
