/*
 * Builds the Retrofit clients for the payment backends, with base URLs from ServerType.testHost
 * for a main API, a transfer API and a gateway. getIvaClient and getShaparakClient build once and
 * cache in static fields. createIvaClient and createSignedClient build a new client on every call,
 * because each bakes its credentials or sign data into an interceptor. Every client posts
 * callbacks to the main thread, converts with Gson and adds ConnectivityInterceptor last, and a
 * static ApiRequest config is stored by setConfig.
 */
package ir.draritra.paymentmodule.Rest;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import network.api.ServerType;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.platform.Platform;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import ir.draritra.paymentmodule.config.ApiRequest;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.X509TrustManager;

public final class RestClient {

    /**
     * Static config slot that setConfig fills; it stays null until then, and getConfig and
     * getCurrentConfig both return this same reference.
     */
    private static ApiRequest apiRequest;
    /**
     * Built on the first getIvaClient call and reused after that, so that call's Context stays
     * with its ConnectivityInterceptor for as long as the cache lives.
     */
    private static Retrofit ivaClient;
    /**
     * Built on the first getShaparakClient call and reused, keeping the Context of that first
     * call.
     */
    private static Retrofit shaparakClient;
    private static Retrofit c2cClient;
    /**
     * In this class only createAuthClient reads this; the other builders use a literal 30 seconds,
     * so changing it does not affect them.
     */
    static int TIMEOUT_SECONDS = 30;
    /** Answers reach the callbacks on the main thread, as Retrofit does by default on a device. */
    private static final Executor MAIN_THREAD = command -> new Handler(Looper.getMainLooper()).post(command);

    /**
     * Base URL shared by getIvaClient and createIvaClient. Retrofit's builder rejects a base URL
     * whose path does not end in '/'.
     */
    public static String getBaseUrl() {
        return ServerType.testHost("https://api.payment.example/api/0/", "/bank/api/0/");
    }

    public static ApiRequest getConfig() {
        return apiRequest;
    }

    /**
     * Returns the same static value as getConfig; the auth interceptor in createAuthClient also
     * calls it.
     */
    public static ApiRequest getCurrentConfig() {
        return apiRequest;
    }

    /**
     * Replaces the shared config for every later reader; inside this method the parameter name
     * hides the ApiRequest type.
     */
    public static void setConfig(ApiRequest ApiRequest) {
        apiRequest = ApiRequest;
    }

    /**
     * Returns a new transfer-API client on each call, tied to one signData value, so a different
     * value needs another call. Requests pass SignDataInterceptor first and the connectivity check
     * second.
     */
    public static Retrofit createSignedClient(Context context, String signData) {
        Retrofit.Builder builder = new Retrofit.Builder();
        String baseUrl = ServerType.testHost("https://transfer.payment.example:8443/api/", "/bank/transfer/");
        builder.baseUrl(baseUrl);
        builder.callbackExecutor(MAIN_THREAD);
        OkHttpClient.Builder okhttpClient = new OkHttpClient.Builder();
        // Literal 30-second timeouts, not TIMEOUT_SECONDS.
        okhttpClient.connectTimeout(30L, TimeUnit.SECONDS);
        okhttpClient.readTimeout(30L, TimeUnit.SECONDS);
        okhttpClient.writeTimeout(30L, TimeUnit.SECONDS);
        // With this set, OkHttp may quietly retry some connection-level failures, so one call can
        // reach the server more than once.
        okhttpClient.retryOnConnectionFailure(true);
        okhttpClient.addInterceptor(new SignDataInterceptor(signData));
        okhttpClient.addInterceptor(new ConnectivityInterceptor(context));

        builder.client(okhttpClient.build());
        GsonBuilder converterBuilder = new GsonBuilder();
        converterBuilder.disableHtmlEscaping();
        Gson moshiConverter = converterBuilder.create();
        builder.addConverterFactory(GsonConverterFactory.create(moshiConverter));
        return builder.build();
    }

    /**
     * Builds the HTTP client for createIvaClient: TIMEOUT_SECONDS timeouts, TLS through
     * TlsSocketFactory, a Basic Authorization header, then the connectivity check. If any TLS step
     * throws, including the IllegalStateException for a missing trust manager, the catch sets the
     * timeouts and retry flag again. The client then still builds, using OkHttp's default TLS
     * settings.
     */
    private static OkHttpClient createAuthClient(final Context context, final String credentials){
        OkHttpClient.Builder okhttpClient = new OkHttpClient.Builder();
        try {
            okhttpClient.connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
            okhttpClient.readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
            okhttpClient.writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
            TlsSocketFactory sslFactory = new TlsSocketFactory();
            // OkHttp's Platform gets the trust manager behind sslFactory, because sslSocketFactory
            // needs both the factory and its X509TrustManager; a null result is turned into an
            // exception.
            Platform platform = Platform.Companion.get();
            X509TrustManager trustManager = platform.trustManager(sslFactory);
            if (trustManager == null) {
                throw new IllegalStateException("Unable to extract the trust manager on " + platform + ", sslSocketFactory is " + sslFactory.getClass());
            } else {
                okhttpClient.sslSocketFactory(sslFactory, trustManager);
            }
            okhttpClient.retryOnConnectionFailure(true);
        }catch (Exception ignored){
            okhttpClient.connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
            okhttpClient.readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
            okhttpClient.writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
            okhttpClient.retryOnConnectionFailure(true);
        }
        okhttpClient.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request.Builder builder = chain.request().newBuilder();
                RestClient.getCurrentConfig();
                // encodeCredentials runs again on each request with the context and credentials
                // captured when the client was built, and its result follows "Basic ".
                builder.header("Authorization", "Basic " + ApiRequest.encodeCredentials(context, credentials));
                return chain.proceed(builder.build());
            }
        });

        // Added after the auth interceptor, so the header is already set when the network check
        // runs; with no network the request is never sent.
        okhttpClient.addInterceptor(new ConnectivityInterceptor(context));
        return okhttpClient.build();
    }

    /**
     * Builds the unauthenticated main-API client on the first call and returns the cached one
     * after that; later Context arguments are ignored.
     */
    public static Retrofit getIvaClient(Context context) {
        if (ivaClient == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            String baseUrl;

            baseUrl = RestClient.getBaseUrl();

            builder.baseUrl(baseUrl);
            builder.callbackExecutor(MAIN_THREAD);
            OkHttpClient.Builder okhttpClient = new OkHttpClient.Builder();
            okhttpClient.connectTimeout(30L, TimeUnit.SECONDS);
            okhttpClient.readTimeout(30L, TimeUnit.SECONDS);
            okhttpClient.writeTimeout(30L, TimeUnit.SECONDS);
            okhttpClient.retryOnConnectionFailure(true);
            okhttpClient.addInterceptor(new ConnectivityInterceptor(context));

            builder.client(okhttpClient.build());
            // A default Gson, so unlike the transfer client, HTML characters in request bodies are
            // escaped.
            Gson moshiConverter = new Gson();
            builder.addConverterFactory(GsonConverterFactory.create(moshiConverter));
            ivaClient = builder.build();
        }
        return ivaClient;
    }

    /**
     * Builds a new authenticated main-API client on every call without touching the ivaClient
     * cache. Each call therefore gets its own OkHttpClient and connection pool.
     */
    public static Retrofit createIvaClient(Context context, String credentials){
        Retrofit.Builder builder = new Retrofit.Builder();
        String baseUrl;

        baseUrl = RestClient.getBaseUrl();

        builder.baseUrl(baseUrl);
        builder.callbackExecutor(MAIN_THREAD);
        OkHttpClient client = createAuthClient(context, credentials);
        Objects.requireNonNull(client, "client == null");
        builder.client(client);
        Gson moshiConverter = new Gson();
        builder.addConverterFactory(GsonConverterFactory.create(moshiConverter));
        return builder.build();
    }

    /**
     * Builds the gateway client once and caches it; its interceptors run ResponseInterceptor
     * first, then the connectivity check.
     */
    public static Retrofit getShaparakClient(Context context) {
        if (shaparakClient == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            String baseUrl = ServerType.testHost("https://gateway.payment.example/vpg/api/v0/", "/bank/vpg/api/v0/");
            builder.baseUrl(baseUrl);
            builder.callbackExecutor(MAIN_THREAD);
            OkHttpClient.Builder okhttpClient = new OkHttpClient.Builder();
            okhttpClient.connectTimeout(30L, TimeUnit.SECONDS);
            okhttpClient.readTimeout(30L, TimeUnit.SECONDS);
            okhttpClient.writeTimeout(30L, TimeUnit.SECONDS);
            okhttpClient.retryOnConnectionFailure(true);
            okhttpClient.addInterceptor(new ResponseInterceptor());
            okhttpClient.addInterceptor(new ConnectivityInterceptor(context));

            builder.client(okhttpClient.build());
            Gson moshiConverter = new Gson();
            builder.addConverterFactory(GsonConverterFactory.create(moshiConverter));
            shaparakClient = builder.build();
        }
        return shaparakClient;
    }
}
