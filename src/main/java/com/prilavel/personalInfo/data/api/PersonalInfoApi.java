/*
 * Retrofit declarations for the user info endpoint: a POST that sends a prebuilt request body and
 * a GET that reads the stored info back.
 */
package com.prilavel.personalInfo.data.api;

import com.prilavel.personalInfo.models.PersonalInfoModel;
import com.prilavel.personalInfo.models.PersonalInfoResponseModel;

import retrofit2.Response;

import kotlin.coroutines.Continuation;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import okhttp3.RequestBody;

public interface PersonalInfoApi {
    /**
     * The Continuation parameter and Object return are the Java form of a Kotlin suspend function,
     * and Response lets callers check the HTTP status.
     */
    @POST("/api/user/info")
    Object sendPersonalInfo(@Body RequestBody requestBody, Continuation<? super Response<PersonalInfoResponseModel>> continuation);

    @GET("/api/user/info")
    Object getPersonalInfo(Continuation<? super Response<PersonalInfoModel>> continuation);
}
