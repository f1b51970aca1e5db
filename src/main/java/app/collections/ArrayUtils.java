package app.collections;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Small array helpers. */
public final class ArrayUtils {

    private ArrayUtils() {
    }

    /** The last element; the array must not be empty. */
    public static <T> T last(T[] array) {
        return array[array.length - 1];
    }

    /** The elements in order, as a new list. */
    public static <T> List<T> toList(T[] array) {
        return new ArrayList<>(Arrays.asList(array));
    }
}
