package com.prilavel.adsnew.remote;

import coroutines.Continuation;

import java.util.List;

import retrofit.Response;

import http.Body;
import http.GET;
import http.POST;
import http.Query;

import banner.BannerItem;
import banner.BannerLog;

import kotlin.Unit;

public interface BannerApi {

    @GET("/api/banner")
    Object getBanners(@Query("location") String location, Continuation<? super Response<List<BannerItem>>> continuation);

    @POST("/api/banner/log")
    Object sendBannerLog(@Body BannerLog request_body, Continuation<? super Response<Unit>> continuation);
}
