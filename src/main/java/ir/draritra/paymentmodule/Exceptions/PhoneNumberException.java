package ir.draritra.paymentmodule.Exceptions;

/** Thrown by the gateway SDK when the phone number is not a mobile number. */
public class PhoneNumberException extends Exception {
    public PhoneNumberException() {
        super("the phone number is not a mobile number");
    }

    public PhoneNumberException(String message) {
        super(message);
    }
}
