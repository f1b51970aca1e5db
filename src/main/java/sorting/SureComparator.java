/*
 * Compares PersonalItem sure values first-then-second through AppHelper.compareNullable;
 * PositionComparator's non-zero mode is its reverse.
 */
package sorting;

import app.file.AppHelper;
import app.valrolix.PersonalItem;

import java.util.Comparator;

public final class SureComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return AppHelper.compareNullable((Comparable) Integer.valueOf(((PersonalItem) first).sure), (Comparable) Integer.valueOf(((PersonalItem) second).sure));
    }
}
