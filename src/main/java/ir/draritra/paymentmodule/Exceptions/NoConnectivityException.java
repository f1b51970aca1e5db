package ir.draritra.paymentmodule.Exceptions;

/** Thrown by the gateway SDK when the device has no network connection. */
public class NoConnectivityException extends java.io.IOException {
    public NoConnectivityException() {
        super("the device has no network connection");
    }

    public NoConnectivityException(String message) {
        super(message);
    }
}
