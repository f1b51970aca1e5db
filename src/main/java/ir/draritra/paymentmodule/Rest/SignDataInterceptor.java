/*
 * OkHttp interceptor that puts the signData string given at construction into a Sign-Data header
 * on every request; RestClient.createSignedClient adds it to the transfer client.
 */
package ir.draritra.paymentmodule.Rest;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

final class SignDataInterceptor implements Interceptor {

    final String signData;

    public SignDataInterceptor(final String signData) {
        this.signData = signData;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();

        // header() replaces any Sign-Data value already on the request instead of adding a second
        // one.
        builder.header("Sign-Data", signData);
        return chain.proceed(builder.build());
    }
}
