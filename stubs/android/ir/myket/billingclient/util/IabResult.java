package ir.myket.billingclient.util;

/**
 * STAND-IN for the Myket store billing client (ir.myket.billingclient, not served by any
 * registry). The outcome of one store operation: a response code (0 = OK, 1 = user cancelled,
 * 3 = billing unavailable, -1000 and below = helper errors) and its text.
 */
public class IabResult {
    int mResponse;
    String mMessage;

    public IabResult(int response, String message) {
        mResponse = response;
        mMessage = message;
    }

    public int getResponse() {
        return mResponse;
    }

    public String getMessage() {
        return mMessage;
    }

    public boolean isSuccess() {
        return mResponse == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + getMessage();
    }
}
