package com.prilavel.personalInfo.data.api;

import com.prilavel.personalInfo.models.PersonalInfoModel;
import com.prilavel.personalInfo.models.PersonalInfoResponseModel;

import network.call.ApiResponse;

import jg.Continuation;

import ji.Body;
import ji.GET;
import ji.POST;

import okhttp3.RequestBody;

/**
 * Both calls use the suspend style: a Continuation comes last and the return value is Object.
 * Sending and fetching share one path and differ only by method.
 */
public interface PersonalInfoApi {
    @POST("/api/user/info")
    Object sendPersonalInfo(@Body RequestBody requestBody, Continuation<? super ApiResponse<PersonalInfoResponseModel>> continuation);

    @GET("/api/user/info")
    Object getPersonalInfo(Continuation<? super ApiResponse<PersonalInfoModel>> continuation);
}
