/*
 * Builds the pair of token values that HeaderInterceptor sends as its xx and xm headers.
 * buildAuthToken gathers stored user values and device details into a Gson object with short keys
 * and serialises it. It first encrypts that JSON text with AesEncryptor, using the string from
 * FontNameLoader as the key argument, and returns ("0", URL-encoded ciphertext). If that path
 * throws, the error goes silently to ACRA and the method falls back to a JWT whose subject is the
 * same JSON, signed with an HMAC key made from the encryptor's keyBytes, and returns ("1", token).
 * The first value thus tells the receiver which form the second holds.
 */
package network.auth;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import com.google.gson.JsonObject;
import com.prilavel.setting.pref.AppPreferences;

import app.config4.FontConfig;
import app.fonts.AesEncryptor;
import app.fonts.FontNameLoader;
import kotlin.Pair;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.security.Keys;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.crypto.SecretKey;

import org.acra.ACRA;

import app.config4.GlobalFunction;

public final class AuthTokenFactory {

    public static AuthTokenFactory instance;

    /**
     * Creates the shared instance on first use; buildAuthToken is static and does not use it.
     */
    public static AuthTokenFactory getInstance() {
        if (instance == null) {
            instance = new AuthTokenFactory();
        }
        return instance;
    }

    public static Pair<String, String> buildAuthToken(Context context) {
        AppPreferences prefs = AppPreferences.getInstance(context);
        String key = prefs.getDecryptedUserToken();

        // Example: brand X, model Y and release 13 give "X##Y##Android Version 13" as the user
        // agent below.
        String device = Build.BRAND + "##" + Build.MODEL;
        String version = Build.VERSION.RELEASE;

        String userAgent = device + "##Android Version " + version;

        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(
                Context.WIFI_SERVICE);

        // The MAC stays empty when the Wi-Fi service is missing, reports null, or the lookup
        // throws.
        String mac = "";
        if (wifiManager != null) {
            try {
                String rawMac = wifiManager.getConnectionInfo().getMacAddress();
                mac = (rawMac == null) ? "" : rawMac;

            } catch (Exception exp) {
                exp.printStackTrace();
            }
        }

        String cafeBazaarId = prefs.getUniqueId();

        String androidUniqueId = Settings.Secure.getString(
                context.getContentResolver(),
                Settings.Secure.ANDROID_ID
        );

        // xi is "0" when FontConfig.isFontEnabled is true and "1" otherwise.
        String xi = FontConfig.isFontEnabled
                ? "0"
                : "1";
        String adId = AppPreferences.getInstance(context).preferences.getString(
                "gAdId",
                ""
        );
        String xo = String.valueOf(Build.VERSION.SDK_INT);
        String mobile = prefs.getMobile();
        String xp = prefs.getCountryCode();
        String token = prefs.preferences.getString("token_fcm", "");
        String deviceLang = AppPreferences.getInstance(context).getAppLanguage();

        // Every value is added as a string property; a null read from preferences becomes a JSON
        // null under its key instead of dropping the key.
        JsonObject joForJwt = new JsonObject();
        joForJwt.addProperty("xf", userAgent);
        joForJwt.addProperty("xe", key);
        joForJwt.addProperty("xh", androidUniqueId);
        joForJwt.addProperty("xa", cafeBazaarId);
        joForJwt.addProperty("xk", adId);
        joForJwt.addProperty("xn", version);
        joForJwt.addProperty("xo", xo);
        joForJwt.addProperty("xg", mac);
        joForJwt.addProperty("xi", xi);
        joForJwt.addProperty("xl", mobile);
        joForJwt.addProperty("xp", xp);
        joForJwt.addProperty("xs", token);
        joForJwt.addProperty("xz", deviceLang);

        String tokenForJwt = joForJwt.toString();

        AesEncryptor encryptionUtil = new AesEncryptor();
        synchronized (encryptionUtil) {
            try {
                String fontPath = new FontNameLoader(context).getFontName(0);
                // Line breaks are stripped before URL encoding because header values cannot hold
                // them.
                String token1 = encryptionUtil.encrypt(tokenForJwt, fontPath).replace(
                        "\n",
                        ""
                );
                try {
                    // If UTF-8 is reported unsupported, the exception is only printed and the
                    // unencoded text is still returned with "0".
                    token1 = URLEncoder.encode(token1, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    // noinspection CallToPrintStackTrace
                    e.printStackTrace();
                }
                return new Pair<>("0", token1);
            } catch (Exception exp) {
                GlobalFunction.getInstance().getClass();
                ACRA.getErrorReporter().handleSilentException(exp);
            }

            // noinspection deprecation
            SecretKey key2 = Keys.hmacShaKeyFor(encryptionUtil.keyBytes);

            String token2 = Jwts.builder().setSubject(tokenForJwt).signWith(key2).compact();
            return new Pair<>("1", token2);
        }
    }
}
