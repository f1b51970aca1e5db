/*
 * Two-way lookup between Priority constants and the integers 0, 1 and 2, built once in a static
 * initializer from priorityToValue. toValue and fromValue are inverses for those three pairs and
 * throw for anything else.
 */
package app.priority;

import android.support.v4.media.b_2;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import transport.Priority;

import java.util.HashMap;

@SuppressWarnings("WeakerAccess")
public final class PriorityMapping {

    public static final SparseArray<Priority> valueToPriority;

    public static final HashMap<Priority, Integer> priorityToValue;

    static {
        valueToPriority = new SparseArray<>();
        priorityToValue = new HashMap<>();
        priorityToValue.put(Priority.DEFAULT, 0);
        priorityToValue.put(Priority.VERY_LOW, 1);
        priorityToValue.put(Priority.HIGHEST, 2);

        // HashMap iteration order is unspecified, but SparseArray.append still places out-of-order
        // keys correctly, so valueToPriority ends up sorted by value.
        int i = 0;
        for (Priority p : priorityToValue.keySet()) {
            i = priorityToValue.get(p);
            valueToPriority.append(i, p);
        }
    }

    /**
     * Returns 0, 1 or 2; a Priority not put above throws IllegalStateException.
     */
    public static int toValue(@NonNull Priority priority) {
        Integer nullableValue = priorityToValue.get(priority);
        if (nullableValue == null) {
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
        }
        Integer value = nullableValue;
        return value;
    }

    /**
     * Any value outside 0 to 2, such as 3 or -1, throws IllegalArgumentException.
     */
    @NonNull
    public static Priority fromValue(int value) {
        Priority nullablePriority = valueToPriority.get(value);
        if (nullablePriority == null) {
            throw new IllegalArgumentException(b_2.c(value, "Unknown Priority for value "));
        }
        Priority priority = nullablePriority;
        return priority;
    }
}
