package app.location;

public final class LocationNames {
    /**
     * Public mutable array that holders may replace or edit in place.
     */
    public String[] names;

    /** The county id of each name, index for index. */
    public java.util.List<Integer> locationIds;
}
