package personalinfo.repository

import com.prilavel.personalInfo.data.api.PersonalInfoApi
import network.RetrofitClient

/**
 * Builds the API service on every call from the client named "general_retrofit_client".
 */
suspend fun fetchPersonalInfo(): retrofit2.Response<com.prilavel.personalInfo.data.api.PersonalInfoApiResponse?>? {
    val FetchPersonalInfo = PersonalInfoApi::class.java
    val getRetrofit = RetrofitClient.retrofitClientFor("general_retrofit_client")
    val apiService = getRetrofit.create(FetchPersonalInfo)
    return apiService.getPersonalInfo()
}
