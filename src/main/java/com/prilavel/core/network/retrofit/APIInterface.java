/*
 * Declares the Retrofit endpoints the app calls. Each returns an RxJava Observable of a full
 * Response, so callers inspect the HTTP status and body themselves. Relative paths such as hit.php
 * resolve under the base URL's path, while paths that start with a slash resolve from the host
 * root. Most GET endpoints take query strings and return the body as a String, while the POST
 * endpoints mostly send a JsonObject or list body and receive typed models. No request goes out
 * until the Observable is subscribed.
 */
package com.prilavel.core.network.retrofit;

import com.prilavel.payment.consumeproduct.data.datasources.remote.api.request.ProductsInfoRequest;
import com.prilavel.payment.consumeproduct.data.model.ProductsInfoResponse;
import com.prilavel.payment.login.data.model.CheckVerifyResponse;
import com.prilavel.payment.login.data.model.SendPhoneResponse;
import com.prilavel.payment.main.data.model.CheckUidResponse;
import com.prilavel.payment.pay.util.sadad.model.FinishSadadResponse;
import com.prilavel.payment.pay.util.sadad.model.StartSadadResponse;
import com.prilavel.setting.model.DeviceModelResponse;
import com.prilavel.setting.model.RemoveDeviceResponse;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.Response;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import com.google.gson.JsonObject;

public interface APIInterface {
    /**
     * pollId and option become the id and op query parameters.
     */
    @GET("sendPoll.php")
    @Headers({"Content-Type: application/json"})
    Observable<Response<String>> callSendPoll(@Query("id") String pollId, @Query("op") String option);

    /**
     * Same path as callGetHit below; this variant adds the li query parameter alongside id.
     */
    @GET("hit.php")
    @Headers({"Content-Type: application/json"})
    Observable<Response<String>> callSetLike(@Query("id") String id, @Query("li") String like);

    @GET("getupdateNews.php")
    @Headers({"Content-Type: application/json"})
    Observable<Response<String>> callGetUpdateNews(@Query("id") String version);

    @GET("getNews.php")
    @Headers({"Content-Type: application/json"})
    Observable<Response<String>> callGetNews(@Query("l") String langCode, @Query("y") String appVersion, @Query("g") String iabActive, @Query("cd") String noAdActive);

    @GET("hit.php")
    @Headers({"Content-Type: application/json"})
    Observable<Response<String>> callGetHit(@Query("id") String id);

    /**
     * Sends screenCode as the p parameter; callGetAdsSlider below sends the same parameter to a
     * different script.
     */
    @GET("getAdsBanner.php")
    @Headers({"Content-Type: application/json"})
    Observable<Response<String>> callGetAdsService(@Query("p") String screenCode);

    @GET("getAdsSlider.php")
    @Headers({"Content-Type: application/json"})
    Observable<Response<String>> callGetAdsSlider(@Query("p") String screenCode);

    @GET("getVideo.php")
    @Headers({"Content-Type: application/json"})
    Observable<Response<String>> callLiveVideoService(@Query("t") String c,
                                       @Query("tag") String calendar,
                                       @Query("o") String o,
                                       @Query("fl") String fileExist);

    @GET("getReply_suggest.php")
    @Headers({"Content-Type: application/json"})
    Observable<Response<String>> callGetReplyOpnion(@Query("cd") String f);

    /**
     * Overloaded with the next method on the same path; Java picks one by argument count, and this
     * form sends no co parameter.
     */
    @GET("down-v2/getDownloadLink.php")
    @Headers({"Content-Type: application/json"})
    Observable<Response<String>> callGetLinkDownloadSound(@Query("tc") String tc,
                                           @Query("ic") String ic,
                                           @Query("ver") String ver,
                                           @Query("sure") String sure);

    @GET("down-v2/getDownloadLink.php")
    @Headers({"Content-Type: application/json"})
    Observable<Response<String>> callGetLinkDownloadSound(@Query("tc") String tc,
                                           @Query("ic") String ic,
                                           @Query("ver") String ver,
                                           @Query("sure") String sure,
                                           @Query("co") String co);

    /**
     * Shares the download-link path with the sound variants but sends f where they send co.
     */
    @GET("down-v2/getDownloadLink.php")
    @Headers({"Content-Type: application/json"})
    Observable<Response<String>> callGetLinkDownloadTafsirGuya(@Query("tc") String tc,
                                                @Query("ic") String ic,
                                                @Query("ver") String ver,
                                                @Query("sure") String sure,
                                                @Query("f") String f);

    /**
     * Sends only tc, ic and ver; no sure parameter is added.
     */
    @GET("down-v2/getDownloadLink.php")
    @Headers({"Content-Type: application/json"})
    Observable<Response<String>> callGetLinkDownloadText(@Query("tc") String tc,
                                          @Query("ic") String ic,
                                          @Query("ver") String ver);

    /**
     * Issues exactly the same request as callShowPoll.
     */
    @GET("showPoll.php")
    @Headers({"Content-Type: application/json"})
    Observable<Response<String>> callShowPollForChart(@Query("id") String id);

    @GET("showPoll.php")
    @Headers({"Content-Type: application/json"})
    Observable<Response<String>> callShowPoll(@Query("id") String id);

    @GET("suggest.php")
    @Headers({"Content-Type: application/json"})
    Observable<Response<String>> callSendOpinon(@Query("n") String text, @Query("me") String rate);

    @GET("getApp.php")
    @Headers({"Content-Type: application/json"})
    Observable<Response<String>> callGetAppDownloadLink(@Query("app") String a);


    /**
     * The JsonObject is serialized as the POST body, and the reply is parsed into
     * SendPhoneResponse.
     */
    @POST("auth/sendphone.php")
    @Headers({"Content-Type: application/json"})
    Observable<Response<SendPhoneResponse>> callLoginSendPhone(@Body JsonObject send);

    @POST("auth/sendOtp.php")
    @Headers({"Content-Type: application/json"})
    Observable<Response<CheckVerifyResponse>> callCheckVerifyCode(@Body JsonObject send);


    /**
     * POST with no body and no token query, unlike callRemoveDevice below, which passes a token.
     */
    @POST("removeDevice.php")
    @Headers({"Content-Type: application/json"})
    Observable<Response<RemoveDeviceResponse>> callRemoveCurrentDevice();


    @POST("removeDevice.php")
    @Headers({"Content-Type: application/json"})
    Observable<Response<RemoveDeviceResponse>> callRemoveDevice(@Query("token") String token);


    /**
     * The device list arrives as a JSON array, hence the List type.
     */
    @POST("getDevices.php")
    @Headers({"Content-Type: application/json"})
    Observable<Response<List<DeviceModelResponse>>> callGetDevices(@Body JsonObject send);


    /**
     * The leading slash resolves from the host root and discards any path in the base URL; the
     * same holds for the payment endpoints below.
     */
    @GET("/api/general/get-url/v2")
    @Headers({"Content-Type: application/json"})
    Observable<Response<CheckUidResponse>> callCheckUserId(@Query("type") String type, @Query("meta") String meta);

    /**
     * Posts the request list as a JSON array body and expects an array back.
     */
    @POST("/api/v2/payment/processing")
    @Headers({"Content-Type: application/json"})
    Observable<Response<List<ProductsInfoResponse>>> callGetProductInfo(@Body List<ProductsInfoRequest> send);


    @POST("/api/payment/subscription/mpg/pay")
    @Headers({"Content-Type: application/json"})
    Observable<Response<StartSadadResponse>> callStartSadadSubscriptionPayment(@Body JsonObject data);

    /**
     * paymentId is URL-encoded into the {paymentId} segment, while data goes as the JSON body.
     */
    @POST("/api/payment/subscription/mpg/confirm/{paymentId}")
    @Headers({"Content-Type: application/json"})
    Observable<Response<FinishSadadResponse>> callFinishSadadSubscriptionPayment(@Path("paymentId") String paymentId,
                                                                  @Body JsonObject data);


}
