/*
 * OkHttp interceptor that checks the device's active network before each request. With no network
 * it throws NoConnectivityException and sends nothing; otherwise it passes the request on
 * unchanged.
 */
package ir.draritra.paymentmodule.Rest;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import ir.draritra.paymentmodule.Exceptions.NoConnectivityException;

import java.io.IOException;

public final class ConnectivityInterceptor implements Interceptor {
    private Context context;

    public ConnectivityInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network. That case and a
        // present but unconnected network both throw before chain.proceed, so no request leaves
        // the device.
        if (netInfo == null || !netInfo.isConnected()) {
            throw new NoConnectivityException();
        }
        // Rebuilding from newBuilder gives an equivalent request with nothing added or removed.
        Request.Builder builder = chain.request().newBuilder();
        Request req = builder.build();
        return chain.proceed(req);
    }
}
