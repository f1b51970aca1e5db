/*
 * Mutable pairing of a text label with an int array of sizes.
 */
package app.settings;

public final class SizeRecord {

    public String label;

    public int[] sizes;
}
