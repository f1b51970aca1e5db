/*
 * Mutable pair of public string fields, both null after the no-argument constructor.
 */
package app.model3;

/**
 * Box for string value pair
 */
public final class StringPair {

    public String first;
    public String second;

    public StringPair() {
    }

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
