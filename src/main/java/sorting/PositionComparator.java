/*
 * Orders PersonalItem values by mode. Mode 0 compares orderValue first-then-second; any other mode
 * compares sure with the arguments swapped, which reverses that order. All comparisons go through
 * AppHelper.compareNullable on boxed ints.
 */
package sorting;

import app.file.AppHelper;
import app.valrolix.PersonalItem;

import java.util.Comparator;

public final class PositionComparator implements Comparator {
    public final int mode;

    public PositionComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object first, Object second) {
        int result;
        switch (this.mode) {
            case 0:
                result = AppHelper.compareNullable((Comparable) Integer.valueOf(((PersonalItem) first).orderValue), (Comparable) Integer.valueOf(((PersonalItem) second).orderValue));
                break;
            default:
                result = AppHelper.compareNullable((Comparable) Integer.valueOf(((PersonalItem) second).sure), (Comparable) Integer.valueOf(((PersonalItem) first).sure));
                break;
        }
        return result;
    }
}
