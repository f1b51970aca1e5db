/*
 * NullPointerException subclass that carries only the message given to its constructor.
 */
package app.lazy;

public final class UninitializedException extends NullPointerException {
    public UninitializedException(String message) {
        super(message);
    }
}
