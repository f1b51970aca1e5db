package ir.draritra.paymentmodule.Rest;

import android.content.Context;

import b.b0_2;
import b.y_2;

import c.f_2;

import ge.p_2;
import ge.r_2;

import ir.draritra.paymentmodule.config.ApiRequest;

import java.io.IOException;

import javax.net.ssl.X509TrustManager;

/**
 * Builds the HTTP clients. ivaClient and shaparakClient are kept in static fields and built once.
 * createSignedClient and createIvaClient build a new client on every call.
 */
public final class RestClient {

    private static ApiRequest apiRequest;
    private static p_2 ivaClient;
    private static p_2 shaparakClient;
    private static p_2 c2cClient;
    /**
     * Only createAuthClient reads this value. The other builders pass 30L directly, so changing it
     * leaves them at 30.
     */
    static int TIMEOUT_SECONDS = 30;

    public static String getBaseUrl() {
        return "https://api.payment.example/api/0/";
    }

    /**
     * getConfig and getCurrentConfig return the same static field.
     */
    public static ApiRequest getConfig() {
        return apiRequest;
    }

    public static ApiRequest getCurrentConfig() {
        return apiRequest;
    }

    /**
     * Replaces the shared config for every later caller in the process.
     */
    public static void setConfig(ApiRequest ApiRequest) {
        apiRequest = ApiRequest;
    }

    /**
     * Not cached. Each call builds a client whose SignDataInterceptor carries the given signData.
     */
    public static p_2 createSignedClient(Context context, String signData) {
        p_2.a_2 builder = new p_2.a_2();
        String baseUrl = "https://transfer.payment.example:8443/api/";
        builder.c(baseUrl);
        b0_2.b_2 okhttpClient = new b0_2.b_2();
        okhttpClient.u = b0_2.b_2.a(30L);
        okhttpClient.v = b0_2.b_2.a(30L);
        okhttpClient.t = b0_2.b_2.a(30L);
        okhttpClient.s = true;
        okhttpClient.b(new SignDataInterceptor(signData));
        okhttpClient.b(new ConnectivityInterceptor(context));

        builder.b_4 = new b0_2(okhttpClient);
        f_2 converterBuilder = new f_2();
        converterBuilder.i = false;
        c.e_2 moshiConverter = converterBuilder.a();
        builder.b(new he.a_2(moshiConverter));
        return builder.a();
    }

    /**
     * If any TLS step throws, the catch sets the same timeouts, and the client is built without
     * sslFactory.
     */
    private static b0_2 createAuthClient(final Context context, final String credentials){
        b0_2.b_2 okhttpClient = new b0_2.b_2();
        try {
            okhttpClient.u = b0_2.b_2.a(TIMEOUT_SECONDS);
            okhttpClient.v = b0_2.b_2.a(TIMEOUT_SECONDS);
            okhttpClient.t = b0_2.b_2.a(TIMEOUT_SECONDS);
            TlsSocketFactory sslFactory = new TlsSocketFactory();
            u.e_2 platform = u.e_2.a;
            X509TrustManager trustManager = platform.e(sslFactory);
            // A null trust manager throws here, and the catch below absorbs it.
            if (trustManager == null) {
                throw new IllegalStateException("Unable to extract the trust manager on " + platform + ", sslSocketFactory is " + sslFactory.getClass());
            } else {
                okhttpClient.j_2 = sslFactory;
                okhttpClient.k = platform.f(trustManager);
            }
            okhttpClient.s = true;
        }catch (Exception ignored){
            okhttpClient.u = b0_2.b_2.a(TIMEOUT_SECONDS);
            okhttpClient.v = b0_2.b_2.a(TIMEOUT_SECONDS);
            okhttpClient.t = b0_2.b_2.a(TIMEOUT_SECONDS);
            okhttpClient.s = true;
        }
        okhttpClient.b(new y_2() {
            @Override
            public b.e_2 a(y_2.a_2 chain) throws IOException {
                r.f_2 _chain = (r.f_2) chain;
                b.b_2.a_2 builder = _chain.f.a();
                RestClient.getCurrentConfig();
                // The header is computed again on every request from the context and credentials
                // captured when the client was created.
                builder.d("Authorization", "Basic " + ApiRequest.encodeCredentials(context, credentials));
                return _chain.a(builder.a());
            }
        });

        okhttpClient.b(new ConnectivityInterceptor(context));
        return new b0_2(okhttpClient);
    }

    public static p_2 getIvaClient(Context context) {
        // Built on the first call only. Its ConnectivityInterceptor keeps the first caller's
        // Context, and contexts passed later are ignored.
        if (ivaClient == null) {
            p_2.a_2 builder = new p_2.a_2();
            String baseUrl;

            baseUrl = RestClient.getBaseUrl();

            builder.c(baseUrl);
            b0_2.b_2 okhttpClient = new b0_2.b_2();
            okhttpClient.u = b0_2.b_2.a(30L);
            okhttpClient.v = b0_2.b_2.a(30L);
            okhttpClient.t = b0_2.b_2.a(30L);
            okhttpClient.s = true;
            okhttpClient.b(new ConnectivityInterceptor(context));

            builder.b_4 = new b0_2(okhttpClient);
            c.e_2 moshiConverter = new c.e_2();
            builder.b(new he.a_2(moshiConverter));
            ivaClient = builder.a();
        }
        return ivaClient;
    }

    /**
     * Not cached. Each call builds a fresh client with credentials on the same base URL as
     * getIvaClient.
     */
    public static p_2 createIvaClient(Context context, String credentials){
        p_2.a_2 builder = new p_2.a_2();
        String baseUrl;

        baseUrl = RestClient.getBaseUrl();

        builder.c(baseUrl);
        b0_2 client = createAuthClient(context, credentials);
        r_2.e(client, "client == null");
        builder.b_4 = client;
        c.e_2 moshiConverter = new c.e_2();
        builder.b(new he.a_2(moshiConverter));
        return builder.a();
    }

    public static p_2 getShaparakClient(Context context) {
        // Cached like ivaClient. This is the only client that adds ResponseInterceptor.
        if (shaparakClient == null) {
            p_2.a_2 builder = new p_2.a_2();
            String baseUrl = "https://gateway.payment.example/vpg/api/v0/";
            builder.c(baseUrl);
            b0_2.b_2 okhttpClient = new b0_2.b_2();
            okhttpClient.u = b0_2.b_2.a(30L);
            okhttpClient.v = b0_2.b_2.a(30L);
            okhttpClient.t = b0_2.b_2.a(30L);
            okhttpClient.s = true;
            okhttpClient.b(new ResponseInterceptor());
            okhttpClient.b(new ConnectivityInterceptor(context));

            builder.b_4 = new b0_2(okhttpClient);
            c.e_2 moshiConverter = new c.e_2();
            builder.b(new he.a_2(moshiConverter));
            shaparakClient = builder.a();
        }
        return shaparakClient;
    }
}
