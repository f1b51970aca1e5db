/*
 * Three dialog outcomes, each holding a message string that starts as its lowercase name.
 */
package com.prilavel.payment.main.data.model.enumModel;

public enum WebViewConfirmDialogEnum {

    CONFIRM("confirm"),
    ERROR("error"),
    RETRY("retry");

    private String message;

    WebViewConfirmDialogEnum(String message) {
        this.message = message;
    }

    /**
     * Enum constants are single shared instances. This setter therefore changes the message for
     * every user of that constant for as long as the process runs.
     */
    public void Message(String message) {
        this.message = message;
    }

    public String getMessage() {
        return this.message;
    }

}
