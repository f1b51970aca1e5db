/*
 * Converts a PersonalInfoModel into a JSON request body and sends it through PersonalInfoApi on
 * the general Retrofit client. State and city are sent as given, while gender, education and Quran
 * expertise arrive as localized labels and are matched against app string resources to produce
 * fixed English codes. Any value that is blank or matches no label is put as null, which org.json
 * treats as removing the key, so that field is left out of the body.
 */
package personalinfo.repository

import com.prilavel.hablolmatin.R
import com.prilavel.MyApplication
import com.prilavel.personalInfo.data.api.PersonalInfoApi
import com.prilavel.personalInfo.models.PersonalInfoModel
import io.sentry.PersonalInfoRepository
import com.prilavel.personalInfo.models.PersonalInfoResponseModel
import helper.AppHelper
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import device.DeviceUtils
suspend fun sendPersonalInfo(scope: PersonalInfoRepository?, personalInfo: PersonalInfoModel): retrofit2.Response<PersonalInfoResponseModel> {
    val SendPersonalInfo = PersonalInfoApi::class.java
    val getRetrofit = AppHelper.retrofitClientFor("general_retrofit_client")
    val apiService = getRetrofit.create(SendPersonalInfo)
    val userInfo = JSONObject()
    userInfo.put("username", personalInfo.username)
    // Blank state or city becomes null, so the key is dropped instead of being sent as an empty
    // string.
    userInfo.put("state", if (personalInfo.state.isNullOrBlank()) null else personalInfo.state)
    userInfo.put("city", if (personalInfo.city.isNullOrBlank()) null else personalInfo.city)
    val genderGbn = personalInfo.gender ?: ""
    // Comparison is exact and case-sensitive against the current resource strings, so any other
    // text, including the empty default, omits gender.
    userInfo.put("gender", if (genderGbn.equals(MyApplication.getAppContext().getString(R.string.men))) "men" else if (genderGbn.equals(MyApplication.getAppContext().getString(R.string.women))) "women" else null)
    val yearBirthGbn = personalInfo.yearOfBirth
    // Birth year is sent as the string DeviceUtils.normalizeDigits returns, not as a number; a
    // null year is omitted.
    userInfo.put("birthYear", if (yearBirthGbn != null) DeviceUtils.normalizeDigits(yearBirthGbn.toString()) else yearBirthGbn)
    val educationGbn = personalInfo.education ?: ""
    // The first matching label wins; for example the text of R.string.diplom yields diploma.
    userInfo.put("educationLevel", if (educationGbn.equals(MyApplication.getAppContext().getString(R.string.hozehe))) "subDiploma" else if (educationGbn.equals(MyApplication.getAppContext().getString(R.string.diplom))) "diploma" else if (educationGbn.equals(MyApplication.getAppContext().getString(R.string.lesans))) "subBachelor" else if (educationGbn.equals(MyApplication.getAppContext().getString(R.string.karshenasi))) "bachelor" else if (educationGbn.equals(MyApplication.getAppContext().getString(R.string.karshenasi_arshad))) "master" else if (educationGbn.equals(MyApplication.getAppContext().getString(R.string.dectra))) "phd" else null)
    val quranicExpertise = personalInfo.quranicExpertise ?: ""
    userInfo.put("quranExpertise", if (quranicExpertise.equals(MyApplication.getAppContext().getString(R.string.donotknow))) "none" else if (quranicExpertise.equals(MyApplication.getAppContext().getString(R.string.quran_reader))) "quranReader" else if (quranicExpertise.equals(MyApplication.getAppContext().getString(R.string.quran_pazhohesh))) "quranResearcher" else if (quranicExpertise.equals(MyApplication.getAppContext().getString(R.string.quran_hafez))) "quranHafiz" else if (quranicExpertise.equals(MyApplication.getAppContext().getString(R.string.quran_moftarze))) "quranInterpreter" else if (quranicExpertise.equals(MyApplication.getAppContext().getString(R.string.quran_motarjem))) "quranTranslator" else null)
    var mediaType: MediaType? = null
    try {
        mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
    } catch (ignore: IllegalArgumentException) {
    }
    // The JSON is serialized, parsed again and serialized once more, then wrapped with the UTF-8
    // JSON media type.
    val body = JSONObject(userInfo.toString()).toString().toRequestBody(mediaType!!)
    return apiService.sendPersonalInfo(body)
}
