/*
 * Encodes an alphabet string as UTF-8 once, at class load, and publishes its bytes in the static
 * data array.
 */
package app.buffer;

public final class ByteStrings {
    // Bytes of the standard Base64 alphabet.
    public static final byte[] data;

    static {
        ByteString byteString = ByteString.EMPTY;
        data = ByteString.Companion.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").data;
        ByteString.Companion.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
