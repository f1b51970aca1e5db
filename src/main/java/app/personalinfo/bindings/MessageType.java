/*
 * Three ways a message can be shown: toast, error dialog or info dialog.
 */
package app.personalinfo.bindings;

public enum MessageType {
    TOAST_MESSAGE,
    ERROR_DIALOG_MESSAGE,
    INFO_DIALOG_MESSAGE
}
