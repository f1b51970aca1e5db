package network.auth;

/**
 * Holds the process-wide flag that limits 418 handling in AuthInterceptor to once.
 */
public final class LogoutGate {

    public static LogoutGate instance;

    /**
     * Lets the handling of a 418 HTTP status code in {@link AuthInterceptor} run only once.
     */
    public static boolean enabled = true;

    public static LogoutGate getInstance() {
        if (instance == null) {
            instance = new LogoutGate();
        }
        return instance;
    }
}
