package ir.draritra.paymentmodule.Exceptions;

/** Thrown by the gateway SDK when the merchant id is empty or not a number. */
public class MerchantIdException extends Exception {
    public MerchantIdException() {
        super("the merchant id is empty or not a number");
    }

    public MerchantIdException(String message) {
        super(message);
    }
}
