/*
 * Declares two Retrofit endpoints in the form Kotlin suspend functions take from Java: each has a
 * trailing Continuation and returns Object.
 */
package com.prilavel.ads.data.remote;

import com.prilavel.ads.data.model.BannerLogModel;
import com.prilavel.ads.data.model.BannerModel;

import retrofit2.Response;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import kotlin.Unit;

public interface BannerApi {

    /**
     * The key argument is sent as the location query parameter.
     */
    @GET("/api/banner")
    Object getBanners(@Query("location") String key,
                      Continuation<? super Response<List<BannerModel>>> continuation);

    @POST("/api/banner/log")
    Object sendBannerLog(@Body BannerLogModel model,
                         Continuation<? super Response<Unit>> continuation);
}
