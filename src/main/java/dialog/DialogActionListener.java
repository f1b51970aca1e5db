package dialog;

/**
 * Told which button of a builder dialog was pressed.
 */
public interface DialogActionListener {
    void onConfirmClicked();

    void onCancelClicked();
}
