package com.prilavel.core;

/**
 * One-shot wrapper that hands out its value only once; later calls get null.
 */
public final class ConsumableValue<T> {
    public final T value;
    public boolean consumed = false;

    public ConsumableValue(T value) {
        this.value = value;
    }

    /**
     * The first call marks it consumed; every later call returns null, even for a non-null value.
     */
    public final T consume() {
        if (consumed) {
            return null;
        }
        consumed = true;
        return value;
    }
}
