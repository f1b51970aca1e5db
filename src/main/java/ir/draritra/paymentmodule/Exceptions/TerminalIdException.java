package ir.draritra.paymentmodule.Exceptions;

/** Thrown by the gateway SDK when the terminal id is empty or not a number. */
public class TerminalIdException extends Exception {
    public TerminalIdException() {
        super("the terminal id is empty or not a number");
    }

    public TerminalIdException(String message) {
        super(message);
    }
}
