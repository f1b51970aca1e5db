/*
 * Holds two mutable ints, first and second, set by the constructor.
 */
package app.coords;

public final class IntPair {
    public int first;
    public int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
