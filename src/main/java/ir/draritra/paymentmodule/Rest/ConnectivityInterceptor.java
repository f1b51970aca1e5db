package ir.draritra.paymentmodule.Rest;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import b.y_2;

import ir.draritra.paymentmodule.Exceptions.NoConnectivityException;

import java.io.IOException;

import r.f_2;

/**
 * Keeps the Context it is given for as long as the client it belongs to exists.
 */
public final class ConnectivityInterceptor implements y_2 {
    private Context context;

    public ConnectivityInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public b.e_2 a(y_2.a_2 chain) throws IOException {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network, or one that is not connected, the call fails with
        // NoConnectivityException before the request goes further.
        if (netInfo == null || !netInfo.isConnected()) {
            throw new NoConnectivityException();
        }
        b.b_2.a_2 builder = ((f_2) chain).f.a();
        b.b_2 req = builder.a();
        return ((f_2) chain).a(req);
    }
}
