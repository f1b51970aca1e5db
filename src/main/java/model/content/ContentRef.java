/*
 * Mutable pair of a display label and an integer position.
 */
package model.content;

public final class ContentRef {
    public String label;
    public int position;
}
