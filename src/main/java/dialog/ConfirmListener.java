package dialog;

/**
 * Told when the confirm (positive) button of a builder dialog is pressed.
 */
public interface ConfirmListener {
    void onConfirm();
}
