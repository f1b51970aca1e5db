package dialog;

/**
 * Action of one button of a builder dialog.
 */
public interface DialogClickListener {
    void onClick();
}
