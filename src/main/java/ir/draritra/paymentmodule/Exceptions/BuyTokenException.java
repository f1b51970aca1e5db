package ir.draritra.paymentmodule.Exceptions;

/** Thrown by the gateway SDK when the buy token is empty. */
public class BuyTokenException extends Exception {
    public BuyTokenException() {
        super("the buy token is empty");
    }

    public BuyTokenException(String message) {
        super(message);
    }
}
