package dialog;

/**
 * A no-argument action run by a builder dialog's button.
 */
public interface DialogCallback {
    void onCallback();
}
