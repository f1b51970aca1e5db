/*
 * Contract for a value read through getValue, with isInitialized reporting whether it is present.
 */
package app.lazy;

public interface Lazy<T> {
    T getValue();

    boolean isInitialized();
}
