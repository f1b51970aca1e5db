/*
 * Holds a title and a mutable, untyped list of items.
 */
package app.data;

import java.util.ArrayList;

public final class TitledList {

    public String title;
    public final ArrayList items = new ArrayList<>();
}
