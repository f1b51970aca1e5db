package ch;

/**
 * String helpers for titles like "Plan name - 1405".
 */
public final class StringUtils2 {

    private StringUtils2() {
    }

    /**
     * Where the title part ends: the position of the last separator, or the whole length when the
     * text holds none, so text.substring(0, indexOf(text, sep)) is always the part before it.
     */
    public static int indexOf(String text, char separator) {
        if (text == null) {
            return 0;
        }
        int index = text.lastIndexOf(separator);
        return index < 0 ? text.length() : index;
    }
}
