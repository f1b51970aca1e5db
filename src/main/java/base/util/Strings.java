/*
 * Holds a zero constant and a null-or-empty check; ZERO is assigned in the static block, so
 * reading it forces that block to run.
 */
package base.util;

import java.util.logging.Logger;

public final class Strings {
    public static final int ZERO;

    static {
        ZERO = 0;
        Logger.getLogger(Strings.class.getName());
    }

    public static boolean isNullOrEmpty(String string) {
        return string == null || string.isEmpty();
    }
}
