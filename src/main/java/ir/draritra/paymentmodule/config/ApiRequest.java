/*
 * Holds the working key, which SadadApi.configure installs in RestClient and SadadApi.reset
 * clears. encodeCredentials reads that key on each call. It signs data with HMAC-SHA256,
 * Base64-encodes the signature, and then Base64-encodes the whole userId:signature pair.
 */
package ir.draritra.paymentmodule.config;

import android.content.Context;
import android.util.Base64;

import ir.draritra.paymentmodule.Helper.AppPreferences;
import ir.draritra.paymentmodule.Rest.RestClient;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The bank's working key for this device, and the Basic credentials of a request made with it:
 * the user id and the request's data signed with the key (HMAC-SHA256).
 */
public final class ApiRequest {

    public final String workingKey;

    public ApiRequest(String workingKey) {
        this.workingKey = workingKey;
    }

    /**
     * Returns a new random UUID on every call, so no two requests share an id.
     */
    public static String generateRequestId() {
        return UUID.randomUUID().toString();
    }

    public static String encodeCredentials(Context context, String data) {
        ApiRequest config = RestClient.getConfig();
        String signature = "";
        // With no config or an empty key, the signature stays empty and only the user id is
        // signed.
        if (config != null && config.workingKey != null && !config.workingKey.isEmpty()) {
            try {
                Mac mac = Mac.getInstance("HmacSHA256");
                mac.init(new SecretKeySpec(config.workingKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
                signature = Base64.encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
            } catch (Exception e) {
                signature = "";
            }
        }
        // The user id is read from preferences on each call, so a changed id takes effect at once.
        String credentials = AppPreferences.getUserId(context) + ":" + signature;
        return Base64.encodeToString(credentials.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
