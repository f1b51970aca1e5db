/*
 * Adds the app's custom headers to each outgoing request before passing it down the chain. It
 * collects the market type, a fixed xq value of 5, the app version code, the stored expiry date,
 * the stored token as Authorization, the xx/xm pair from AuthTokenFactory.buildAuthToken, and a
 * market flag-and-version string, then appends them to a copy of the original headers. Any failure
 * while building the request is sent to ACRA and rethrown as an IOException, so the call fails
 * instead of going out without these headers.
 */
package network.auth;

import android.content.Context;
import android.content.pm.PackageManager;

import com.prilavel.MyApplication;
import com.prilavel.setting.pref.AppPreferences;

import app.config4.GlobalFunction;
import device.DeviceUtils;
import kotlin.Pair;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.acra.ACRA;


public final class HeaderInterceptor implements Interceptor {

    /**
     * The factory argument is not kept; buildAuthToken is called statically.
     */
    public HeaderInterceptor(AuthTokenFactory ignoredFactory) {
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request req;
        try {
            Context context = MyApplication.getAppContext();
            AppPreferences prefs = AppPreferences.getInstance(context);
            String xc = String.valueOf(DeviceUtils.getMarketType());
            String xq = String.valueOf(5);

            String xp = context.getPackageName();
            int versionCode;
            try {
                versionCode = context.getPackageManager().getPackageInfo(
                        xp, 0
                ).versionCode;
            } catch (Exception exp) {
                exp.printStackTrace();
                // Falls back to version code 1 when the package info cannot be read.
                versionCode = 1;
            }

            String xd = String.valueOf(versionCode);
            String xr = prefs.preferences.getString(
                    "expire_date",
                    ""
            );
            String authToken = prefs.getToken();
            Pair<String, String> tokenHolder = AuthTokenFactory.buildAuthToken(context);
            String xx = tokenHolder.getFirst();
            String xm = tokenHolder.getSecond();
            // The flag is "1" only when the market type is not 1 and isMarketInstalled returns
            // true; otherwise it is "0".
            String marketFlag = DeviceUtils.getMarketType() != 1
                    ? GlobalFunction.getInstance().isMarketInstalled(context)
                    ? "1" : "0" : "0";
            String marketVersion = "";
            // Looks up the version name of the market package named below; if that package is not
            // installed the version stays empty.
            if (DeviceUtils.getMarketType() != 1) {
                try {
                    marketVersion = context.getPackageManager().getPackageInfo(
                            "ir.mservices.market", 0
                    ).versionName;
                } catch (PackageManager.NameNotFoundException exp) {
                    exp.printStackTrace();
                }
            }
            // Example: flag "1" with version name "5.0" gives "1-5.0", while market type 1 gives
            // "0-".
            String xt = marketFlag + "-" + marketVersion;
            Request original = chain.request();
            Request.Builder requestBuilder = original.newBuilder();
            Headers.Builder headerBuilder = original.headers().newBuilder();
            // Headers.Builder.add appends, so a name already on the request gets a second value
            // instead of being replaced, and a null value such as a missing token makes it throw,
            // which ends in the IOException below.
            headerBuilder.add("Authorization", authToken);
            headerBuilder.add("xc", xc);
            headerBuilder.add("xq", xq);
            headerBuilder.add("xd", xd);
            headerBuilder.add("xr", xr);
            headerBuilder.add("xx", xx);
            headerBuilder.add("xm", xm);
            headerBuilder.add("xt", xt);
            // Copies the collected names and values into a fresh headers builder for the request.
            requestBuilder.headers(headerBuilder.build());
            req = requestBuilder.build();
        } catch (Exception e) {
            e.printStackTrace();
            GlobalFunction.getInstance().getClass();
            ACRA.getErrorReporter().handleSilentException(e);
            throw new IOException(e);
        }
        // proceed sits outside the try, so network IOExceptions pass through without being
        // reported to ACRA.
        return chain.proceed(req);
    }
}
