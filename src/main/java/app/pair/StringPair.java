/*
 * Immutable pair of two string references, neither checked for null.
 */
package app.pair;

public final class StringPair {
    public final String first;
    public final String second;

    public StringPair(String str1, String str2) {
        this.first = str1;
        this.second = str2;
    }
}
