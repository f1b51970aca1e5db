/*
 * Adds nothing to IndexedDataReader; its constructor only forwards filePath.
 */
package app.font2;

public final class SecondaryFont extends IndexedDataReader {

    public SecondaryFont(String filePath) {
        super(filePath);
    }
}
