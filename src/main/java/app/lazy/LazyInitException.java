/*
 * Unchecked exception with no members beyond the RuntimeException defaults.
 */
package app.lazy;

public final class LazyInitException extends RuntimeException {
}
