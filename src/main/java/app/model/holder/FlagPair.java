/*
 * Holds a boolean flag together with a MediaHandler and a ShowcaseClickListener in final fields
 * that only the constructor assigns.
 */
package app.model.holder;

import mediahandler.MediaHandler;
import ui.showcase.ShowcaseClickListener;

public final class FlagPair {
    public final boolean enabled;
    public final MediaHandler first;
    public final ShowcaseClickListener second;

    public FlagPair(boolean enabled, MediaHandler first, ShowcaseClickListener second) {
        this.enabled = enabled;
        this.first = first;
        this.second = second;
    }
}
