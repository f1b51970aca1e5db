package base.util;

/**
 * Unchecked, so callers need not declare it; the second constructor keeps the cause.
 */
public final class HelperException extends RuntimeException {
    public HelperException(String str) {
        super(str);
    }

    public HelperException(String str, Throwable th) {
        super(str, th);
    }
}
