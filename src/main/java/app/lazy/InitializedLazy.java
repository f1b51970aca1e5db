/*
 * Lazy whose value is supplied already computed, so isInitialized is always true and toString
 * prints the value, or "null".
 */
package app.lazy;

import java.io.Serializable;

public final class InitializedLazy<T> implements Lazy<T>, Serializable {
    public final T value;

    public InitializedLazy(T value) {
        this.value = value;
    }

    @Override
    public T getValue() {
        return this.value;
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    public String toString() {
        return String.valueOf(this.value);
    }
}
