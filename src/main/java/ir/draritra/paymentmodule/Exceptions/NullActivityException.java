package ir.draritra.paymentmodule.Exceptions;

/** Thrown by the gateway SDK when no activity was given to start the payment from. */
public class NullActivityException extends Exception {
    public NullActivityException() {
        super("no activity was given to start the payment from");
    }

    public NullActivityException(String message) {
        super(message);
    }
}
