/*
 * Adapts a java.util.Random to RandomBase: nextLong asks getRandom() for a Random on every call
 * and returns its next long.
 */
package app.random2;

import java.util.Random;

public abstract class RandomSource extends RandomBase {
    @Override
    public final long nextLong() {
        return getRandom().nextLong();
    }

    public abstract Random getRandom();
}
