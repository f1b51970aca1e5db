package app.location;

public final class LocationNames {
    /**
     * Public mutable array that holders may replace or edit in place.
     */
    public String[] names;
}
