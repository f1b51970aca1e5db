package com.prilavel.telralor.group.remote;

import e8.TelralorReadCount;

import ei.Continuation;

import java.util.ArrayList;

import jk.Response;

import nk.GET;
import nk.Headers;
import nk.Query;

/**
 * Each call takes a Continuation and returns Object, the suspend-function form. Every query value
 * is sent as a String, and most responses come back as a raw String body that the caller has to
 * parse.
 */
public interface TelralorApiHandler {

    @GET("Beldeno/getAllTelralorList.php")
    @Headers({"Content-Type: application/json"})
    Object callGetAllKhatmes(@Query("fi") String filter, @Query("o") String order, Continuation<? super Response<String>> callback);

    @GET("Beldeno/setlikeTelralor.php")
    @Headers({"Content-Type: application/json"})
    Object callLikeSuggestTelralor(@Query("ik") String ik, @Query("li") String li, Continuation<? super Response<String>> callback);

    @GET("Beldeno/getFavTelralorList.php")
    @Headers({"Content-Type: application/json"})
    Object callGetFavTelralor(@Query("ik") String ik, Continuation<? super Response<String>> callback);

    @GET("Beldeno/getTelralorPages.php")
    @Headers({"Content-Type: application/json"})
    Object callGetTelralorPagesParticipate(@Query("ik") String ik, @Query("cp") String cp, @Query("f") String f, Continuation<? super Response<String>> callback);

    @GET("getAdsBanner.php")
    @Headers({"Content-Type: application/json"})
    Object callGetAdsService(@Query("p") String p, Continuation<? super Response<String>> callback);

    @GET("Beldeno/recovery.php")
    @Headers({"Content-Type: application/json"})
    Object callGetRecovery(@Query("co") String co, Continuation<? super Response<String>> callback);

    /**
     * Unlike the other paths, this one starts with a slash. Its body is typed as a list of
     * TelralorReadCount instead of a raw String.
     */
    @GET("/api/telralor/pages-count")
    @Headers({"Content-Type: application/json"})
    Object callGetReadCount(@Query("khatms") String khatms, Continuation<? super Response<ArrayList<TelralorReadCount>>> callback);

    @GET("Beldeno/sugTelralor.php")
    @Headers({"Content-Type: application/json"})
    Object callSuggestTelralor(@Query("f") String f, @Query("t") String t, Continuation<? super Response<String>> callback);

}
