/*
 * Carries an IabResult; its message becomes the exception message.
 */
package ir.myket.billingclient.util;

/** STAND-IN (Myket billing client): an operation failed; {@code a} holds its result. */
public class IabException extends Exception {
    public final IabResult a;

    public IabException(IabResult result) {
        this(result, null);
    }

    public IabException(int response, String message) {
        this(new IabResult(response, message));
    }

    public IabException(IabResult result, Exception cause) {
        super(result.getMessage(), cause);
        this.a = result;
    }

    public IabException(int response, String message, Exception cause) {
        this(new IabResult(response, message), cause);
    }

    public IabResult getResult() {
        return a;
    }
}
