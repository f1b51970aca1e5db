/*
 * Declares the app's calls to its servers: each method names a path, carries the same k_2 value
 * with a JSON Content-Type, and maps its arguments to short parameter keys such as tc, ic or cd.
 * Many methods are typed with String, so no response model is bound to them here, while the
 * version, user-id, login, device and payment calls declare their own response types. Several
 * methods share one path and differ only in the keys they send. Paths with a leading slash resolve
 * from the host root under standard relative URL rules, while the others resolve under the base
 * URL's path.
 */
package com.prilavel.general.network.retrofit;

import com.prilavel.payment.consumeproduct.data.datasources.remote.api.request.ProductsInfoRequest;
import com.prilavel.payment.consumeproduct.data.model.ProductsInfoResponse;
import com.prilavel.payment.login.data.model.CheckVerifyResponse;
import com.prilavel.payment.login.data.model.SendPhoneResponse;
import com.prilavel.payment.main.data.model.CheckUidResponse;
import com.prilavel.payment.pay.util.sadad.model.FinishSadadResponse;
import com.prilavel.payment.pay.util.sadad.model.StartSadadResponse;
import com.prilavel.setting.model.DeviceModelResponse;
import com.prilavel.setting.model.RemoveDeviceResponse;
import com.prilavel.update.model.GetVersionResponse;

import java.util.List;

import si.a0_2;

import wi.a_2;
import wi.f_2;
import wi.k_2;
import wi.o_2;
import wi.s_2;
import wi.t_2;

import xf.m;

public interface APIInterface {

    /*Sound*/
    @f_2("down-v2/getDownloadLink.php")
    @k_2("Content-Type: application/json")
    m<a0_2<String>> callGetLinkDownloadSound(@t_2("tc") String tc, @t_2("ic") String ic,
                                             @t_2("ver") String version, @t_2("sure") String sure);

    /**
     * Same path and keys as the four-argument overload, plus co, which receives the track
     * argument.
     */
    @f_2("down-v2/getDownloadLink.php")
    @k_2("Content-Type: application/json")
    m<a0_2<String>> callGetLinkDownloadSound(@t_2("tc") String tc, @t_2("ic") String ic,
                                             @t_2("ver") String version, @t_2("sure") String sure,
                                             @t_2("co") String track);

    /*Text*/
    @f_2("down-v2/getDownloadLink.php")
    @k_2("Content-Type: application/json")
    m<a0_2<String>> callGetLinkDownloadText(@t_2("tc") String tc, @t_2("ic") String ic,
                                            @t_2("ver") String version);

    /*Text - Tafsir - Guya*/
    @f_2("down-v2/getDownloadLink.php")
    @k_2("Content-Type: application/json")
    m<a0_2<String>> callGetLinkDownloadTafsirGuya(@t_2("tc") String tc, @t_2("ic") String ic,
                                                  @t_2("ver") String version, @t_2("sure") String sure,
                                                  @t_2("f") String fileCount);

    /*other*/
    @f_2("getAdsBanner.php")
    @k_2("Content-Type: application/json")
    m<a0_2<String>> callGetAdsService(@t_2("p") String appType);

    /*other*/
    @f_2("getAdsSlider.php")
    @k_2("Content-Type: application/json")
    m<a0_2<String>> callGetAdsSlider(@t_2("p") String appType);

    @f_2("getApp.php")
    @k_2("Content-Type: application/json")
    m<a0_2<String>> callGetAppDownloadLink(@t_2("app") String type);

    @f_2("getNews.php")
    @k_2("Content-Type: application/json")
    m<a0_2<String>> callGetNews(@t_2("l") String type, @t_2("y") String max, @t_2("g") String min,
                                @t_2("cd") String id);


    @f_2("getReply_suggest.php")
    @k_2("Content-Type: application/json")
    m<a0_2<String>> callGetReplyOpnion(@t_2("cd") String id);

    @f_2("getupdateNews.php")
    @k_2("Content-Type: application/json")
    m<a0_2<String>> callGetUpdateNews(@t_2("id") String id);

    /**
     * Shares hit.php with callGetHit; the two differ only in the li key carrying type, which
     * callGetHit omits.
     */
    @f_2("hit.php")
    @k_2("Content-Type: application/json")
    m<a0_2<String>> callSetLike(@t_2("id") String id, @t_2("li") String type);

    @f_2("hit.php")
    @k_2("Content-Type: application/json")
    m<a0_2<String>> callGetHit(@t_2("id") String id);

    @f_2("getversion.php")
    @k_2("Content-Type: application/json")
    m<a0_2<GetVersionResponse>> callGetUpdate(@t_2("random") String timeStamp,
                                              @t_2("in") String in,
                                              @t_2("st") String type);

    @f_2("getVideo.php")
    @k_2("Content-Type: application/json")
    m<a0_2<String>> callLiveVideoService(@t_2("t") String lang, @t_2("tag") String appTag,
                                         @t_2("o") String offset, @t_2("fl") String version);

    @f_2("showPoll.php")
    @k_2("Content-Type: application/json")
    m<a0_2<String>> callShowPoll(@t_2("id") String type);

    /**
     * Declared the same way as callShowPoll, so both send the same request to showPoll.php.
     */
    @f_2("showPoll.php")
    @k_2("Content-Type: application/json")
    m<a0_2<String>> callShowPollForChart(@t_2("id") String type);

    @f_2("sendPoll.php")
    @k_2("Content-Type: application/json")
    m<a0_2<String>> callSendPoll(@t_2("id") String type, @t_2("op") String text);

    @f_2("suggest.php")
    @k_2("Content-Type: application/json")
    m<a0_2<String>> callSendOpinon(@t_2("n") String text, @t_2("me") String mobile);

    @f_2("/api/general/get-url/v2")
    @k_2("Content-Type: application/json")
    m<a0_2<CheckUidResponse>> callCheckUserId(@t_2("type") String type,
                                              @t_2("meta") String meta);

    /**
     * Login and device calls send their data as a single a_2 argument of type com.google.gson.k_2
     * rather than as t_2 keys.
     */
    @k_2({"Content-Type: application/json"})
    @o_2("auth/sendphone.php")
    m<a0_2<SendPhoneResponse>> callLoginSendPhone(@a_2 com.google.gson.k_2 body);

    @k_2("Content-Type: application/json")
    @o_2("auth/sendOtp.php")
    m<a0_2<CheckVerifyResponse>> callCheckVerifyCode(@a_2 com.google.gson.k_2 body);

    @k_2("Content-Type: application/json")
    @o_2("removeDevice.php")
    m<a0_2<RemoveDeviceResponse>> callRemoveDevice(@t_2("token") String token);

    /**
     * Same path as callRemoveDevice but takes no arguments, so no token key is sent.
     */
    @k_2("Content-Type: application/json")
    @o_2("removeDevice.php")
    m<a0_2<RemoveDeviceResponse>> callRemoveCurrentDevice();

    @k_2("Content-Type: application/json")
    @o_2("getDevices.php")
    m<a0_2<List<DeviceModelResponse>>> callGetDevices(@a_2 com.google.gson.k_2 body);

    @k_2("Content-Type: application/json")
    @o_2("/api/v2/payment/processing")
    m<a0_2<List<ProductsInfoResponse>>> callGetProductInfo(@a_2 List<ProductsInfoRequest> body);

    @k_2("Content-Type: application/json")
    @o_2("/api/payment/subscription/mpg/pay")
    m<a0_2<StartSadadResponse>> callStartSadadSubscriptionPayment(@a_2 com.google.gson.k_2 body);

    /**
     * The {paymentId} placeholder in the path matches the name given to the s_2 argument, so
     * renaming one side needs the other renamed too.
     */
    @k_2("Content-Type: application/json")
    @o_2("/api/payment/subscription/mpg/confirm/{paymentId}")
    m<a0_2<FinishSadadResponse>> callFinishSadadSubscriptionPayment(@s_2("paymentId") String paymentId, @a_2 com.google.gson.k_2 body);
}
