package app.reading.state;

/**
 * All fields are public and mutable. Both constructors leave them as null, false and 0.
 */
public final class ReadingState {
    public String label;
    public boolean isEnabled;
    public int position;
    public int index;
    public String title;

    public ReadingState() {
    }

    // Leaves all fields at their defaults.
    public ReadingState(int ignored) {
    }
}
