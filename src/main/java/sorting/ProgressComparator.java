/*
 * Mode 0 compares PersonalItem progress, and any other mode compares SortableItem key. Both pass
 * first-then-second to AppHelper.compareNullable on boxed ints, so the mode also fixes which
 * element type the list must hold. A mismatch throws ClassCastException.
 */
package sorting;

import app.file.AppHelper;
import app.valrolix.PersonalItem;
import sortable.SortableItem;

import java.util.Comparator;

public final class ProgressComparator implements Comparator {
    public final int mode;

    public ProgressComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object first, Object second) {
        int result;
        switch (this.mode) {
            case 0:
                result = AppHelper.compareNullable((Comparable) Integer.valueOf(((PersonalItem) first).progress), (Comparable) Integer.valueOf(((PersonalItem) second).progress));
                break;
            default:
                result = AppHelper.compareNullable((Comparable) Integer.valueOf(((SortableItem) first).key), (Comparable) Integer.valueOf(((SortableItem) second).key));
                break;
        }
        return result;
    }
}
