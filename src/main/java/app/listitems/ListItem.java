/*
 * Base for list entries; each concrete subclass must return an integer view type.
 */
package app.listitems;

public abstract class ListItem {
    public abstract int getViewType();
}
