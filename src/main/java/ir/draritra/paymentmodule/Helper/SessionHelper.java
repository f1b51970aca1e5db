package ir.draritra.paymentmodule.Helper;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

/** The session values the SDK config hands out, and a fresh nonce for each re-sent request. */
public final class SessionHelper {

    public static String sessionKey;
    public static String sessionToken;
    static String appliedToken;
    static final Set<String> sessions = new LinkedHashSet<>();

    public static void saveSession(String value, boolean keep) {
        if (value == null) return;
        if (keep) sessions.add(value);
        else sessions.remove(value);
    }

    public static void applyToken(String token) {
        appliedToken = token;
    }

    public static String newNonce() {
        return UUID.randomUUID().toString();
    }
}
