/*
 * Adds nothing to IndexedDataReader; its constructor only forwards filePath.
 */
package app.font2;

public final class PrimaryFont extends IndexedDataReader {

    public PrimaryFont(String filePath) {
        super(filePath);
    }
}
