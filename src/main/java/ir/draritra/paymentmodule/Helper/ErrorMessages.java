/*
 * Turns a bank answer or a thrown failure into the Persian text shown to the user. The server's
 * own message is preferred, with fixed texts as the fallback.
 */
package ir.draritra.paymentmodule.Helper;

import ir.draritra.paymentmodule.Exceptions.NoConnectivityException;
import ir.draritra.paymentmodule.Model.response.GenericResponse;

import java.net.SocketTimeoutException;

/** The text shown for a refused or failed bank call: the bank's own message when it sent one. */
public final class ErrorMessages {

    public enum ErrorCode {
        ERRORCODE_200,
        ERRORCODE_500
    }

    public static String getResultMessage(GenericResponse response, ErrorCode code) {
        if (response != null && response.message != null && !response.message.isEmpty()) {
            return response.message;
        }
        // With no usable message, ERRORCODE_500 picks the first fixed text, and any other code,
        // null included, picks the second.
        return code == ErrorCode.ERRORCODE_500 ? "خطا در سرور بانک" : "عملیات ناموفق بود";
    }

    /**
     * A lost connection and a socket timeout each get their own text; any other throwable gets the
     * generic one.
     */
    public static String getErrorMessage(Throwable t) {
        if (t instanceof NoConnectivityException) return "اتصال به اینترنت برقرار نیست";
        if (t instanceof SocketTimeoutException) return "ارتباط با سرور برقرار نشد";
        return "عملیات ناموفق بود";
    }
}
