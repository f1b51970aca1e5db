/*
 * Mutable data holder for an item's title, subtitle, two flags, category triple and source pair.
 */
package model.content;

import app.coords.IntPair;
import app.coords.IntTriple;

public final class ContentRecord {
    public IntTriple category;
    public boolean enabled;
    public boolean selected;
    public IntPair source;
    public String subtitle;
    public String title;
}
