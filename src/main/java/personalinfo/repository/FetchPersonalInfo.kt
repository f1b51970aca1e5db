/*
 * Builds PersonalInfoApi from AppHelper's general_retrofit_client and suspends on getPersonalInfo,
 * returning the raw Retrofit response without checking its status.
 */
package personalinfo.repository

import com.prilavel.personalInfo.data.api.PersonalInfoApi
import com.prilavel.personalInfo.models.PersonalInfoModel
import helper.AppHelper

suspend fun fetchPersonalInfo(): retrofit2.Response<PersonalInfoModel> {
    val FetchPersonalInfo = PersonalInfoApi::class.java
    val getRetrofit = AppHelper.retrofitClientFor("general_retrofit_client")
    val apiService = getRetrofit.create(FetchPersonalInfo)
    return apiService.getPersonalInfo()
}
