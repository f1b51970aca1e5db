package androidx.browser.trusted;

/**
 * markChannelApiUse() marks the start of code that needs the notification-channel API (Android O);
 * the callers already check the API level, so there is nothing left for it to do.
 */
public final class NotificationChannelMarker {
    private NotificationChannelMarker() {
    }

    public static void markChannelApiUse() {
    }
}
