/*
 * Stateless class with one shared instance, reachable through INSTANCE.
 */
package app.lazy;

public final class UninitializedMarker {
    public static final UninitializedMarker INSTANCE =
            new UninitializedMarker();
}
