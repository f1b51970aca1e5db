/*
 * OkHttp interceptor that rebuilds each request from its own builder without changes and passes it
 * on; getShaparakClient adds it ahead of the connectivity check.
 */
package ir.draritra.paymentmodule.Rest;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

final class ResponseInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        Request req = builder.build();
        return chain.proceed(req);
    }
}
