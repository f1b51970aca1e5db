/*
 * Creates one java.util.logging Logger at class load and exposes it in LOGGER for shared use.
 */
package app.buffer;

import java.util.logging.Logger;

public final class Okio {
    public static final Logger LOGGER;

    static {
        Logger logger = Logger.getLogger("okio.Okio");
        LOGGER = logger;
    }
}
