/*
 * Unchecked exception carrying a message and, optionally, the underlying cause that triggered it.
 */
package base.util;

public final class HelperException extends RuntimeException {
    public HelperException(String message) {
        super(message);
    }

    public HelperException(String message, Throwable cause) {
        super(message, cause);
    }
}
