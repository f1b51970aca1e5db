/*
 * Retrofit interface that fetches banner items for a location query and posts a banner log body.
 * Both methods take Kotlin Continuation parameters and return the Retrofit Response through them.
 */
package com.prilavel.adsnew.remote;

import kotlin.coroutines.Continuation;

import java.util.List;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import banner.BannerItem;
import banner.BannerLog;

import kotlin.Unit;

public interface BannerApi {

    @GET("/api/banner")
    Object getBanners(@Query("location") String location, Continuation<? super Response<List<BannerItem>>> continuation);

    @POST("/api/banner/log")
    Object sendBannerLog(@Body BannerLog request_body, Continuation<? super Response<Unit>> continuation);
}
