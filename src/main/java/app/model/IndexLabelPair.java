/*
 * Mutable pair of an int index and a String label, both public.
 */
package app.model;

public final class IndexLabelPair {

    public int index;

    public String label;

    public IndexLabelPair() {
    }

    public IndexLabelPair(int index, String label) {
        this.index = index;
        this.label = label;
    }
}
