/*
 * Groups a PageLayout and an ArabicLineLayout in one holder whose two final references are set
 * only by the constructor.
 */
package app.sound.config;

import app.arabic.ArabicLineLayout;
import app.arabic.PageLayout;

public final class PlayerDependencies {
    public final PageLayout config;
    public final ArabicLineLayout source;

    public PlayerDependencies(PageLayout config, ArabicLineLayout source) {
        this.config = config;
        this.source = source;
    }
}
