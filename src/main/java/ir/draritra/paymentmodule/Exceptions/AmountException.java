package ir.draritra.paymentmodule.Exceptions;

/** Thrown by the gateway SDK when the amount is not positive. */
public class AmountException extends Exception {
    public AmountException() {
        super("the amount is not positive");
    }

    public AmountException(String message) {
        super(message);
    }
}
