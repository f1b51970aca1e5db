package com.prilavel.telralor.data.remote

import com.prilavel.telralor.data.model.archiveGroupTelralor.TelralorReadCountModel
import com.prilavel.telralor.data.model.suggestionNewTelralor.SuggestionNewTelralorResponse
import com.prilavel.telralor.data.model.telralorPages.TelralorPagesResponse

import java.util.ArrayList

import retrofit2.Response

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

/**
 * Each call is a suspend function. Every query value is sent as a String, and most responses come
 * back as a raw String body that the caller has to parse; page assignment and suggestion replies are
 * JSON models.
 */
interface TelralorApiHandler {

    @GET("Beldeno/getAllTelralorList.php")
    @Headers("Content-Type: application/json")
    suspend fun callGetAllKhatmes(@Query("fi") filter: String, @Query("o") order: String): Response<String>

    @GET("Beldeno/setlikeTelralor.php")
    @Headers("Content-Type: application/json")
    suspend fun callLikeSuggestTelralor(@Query("ik") ik: String, @Query("li") li: String): Response<String>

    @GET("Beldeno/getFavTelralorList.php")
    @Headers("Content-Type: application/json")
    suspend fun callGetFavTelralor(@Query("ik") ik: String): Response<String>

    @GET("Beldeno/getTelralorPages.php")
    @Headers("Content-Type: application/json")
    suspend fun callGetTelralorPagesParticipate(@Query("ik") ik: String, @Query("cp") cp: String, @Query("f") f: String? = null): Response<TelralorPagesResponse>

    @GET("getAdsBanner.php")
    @Headers("Content-Type: application/json")
    suspend fun callGetAdsService(@Query("p") p: String): Response<String>

    @GET("Beldeno/recovery.php")
    @Headers("Content-Type: application/json")
    suspend fun callGetRecovery(@Query("co") co: String): Response<String>

    /**
     * Unlike the other paths, this one starts with a slash. Its body is typed as a list of
     * TelralorReadCountModel instead of a raw String.
     */
    @GET("/api/telralor/pages-count")
    @Headers("Content-Type: application/json")
    suspend fun callGetReadCount(@Query("khatms") khatms: String): Response<ArrayList<TelralorReadCountModel>>

    @GET("Beldeno/sugTelralor.php")
    @Headers("Content-Type: application/json")
    suspend fun callSuggestTelralor(@Query("f") f: String, @Query("t") t: String): Response<SuggestionNewTelralorResponse>

}
