package callbacks;

/**
 * A single action handed to a screen (confirm of a dialog, a menu pick).
 */
public interface ActionCallback {
    void onAction();
}
