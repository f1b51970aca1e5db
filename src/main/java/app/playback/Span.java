/*
 * Mutable pair of int bounds; nothing keeps min at or below max.
 */
package app.playback;

public final class Span {
    public int min;
    public int max;
}
