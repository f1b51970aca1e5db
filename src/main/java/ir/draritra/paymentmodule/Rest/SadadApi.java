package ir.draritra.paymentmodule.Rest;

import android.content.Context;

import ir.draritra.paymentmodule.config.ApiRequest;

import retrofit2.Retrofit;

/**
 * The bank's API as the module calls it: on the API host (plain, or with the request's signed
 * credentials) or on the transfer host with the request's data as Sign-Data.
 */
public final class SadadApi {

    private final Retrofit retrofit;

    private SadadApi(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public static SadadApi getInstance(Context context) {
        return new SadadApi(RestClient.getIvaClient(context));
    }

    public static SadadApi getInstance(Context context, String data) {
        return new SadadApi(RestClient.createIvaClient(context, data));
    }

    public static SadadApi getBaseUrl(Context context) {
        return getInstance(context);
    }

    public static String getBaseUrl() {
        return RestClient.getBaseUrl();
    }

    public static SadadApi buildClient(Context context, String data) {
        return new SadadApi(RestClient.createSignedClient(context, data));
    }

    /** Drops the working key before a new registration. */
    public static void reset() {
        RestClient.setConfig(null);
    }

    public static void configure(ApiRequest request) {
        RestClient.setConfig(request);
    }

    public ApiInterface create() {
        return retrofit.create(ApiInterface.class);
    }

    public ApiInterface getConfig() {
        return create();
    }
}
