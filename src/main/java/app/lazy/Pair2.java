package app.lazy;

/**
 * Two values read as the public fields first and second.
 */
public class Pair2<F, S> extends android.util.Pair<F, S> {
    public Pair2(F first, S second) {
        super(first, second);
    }
}
