package sorting;

import app.file.AppHelper;
import app.valrolix.PersonalItem;
import sortable.SortableItem;

import java.util.Comparator;

public final class ProgressComparator implements Comparator {
    public final int mode;

    public ProgressComparator(int i) {
        this.mode = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int iCompareNullable;
        // Mode 0 expects PersonalItem and compares progress. Any other mode expects SortableItem
        // and compares key, so the list type must match the mode.
        switch (this.mode) {
            case 0:
                iCompareNullable = AppHelper.compareNullable((Comparable) Integer.valueOf(((PersonalItem) obj).progress), (Comparable) Integer.valueOf(((PersonalItem) obj2).progress));
                break;
            default:
                iCompareNullable = AppHelper.compareNullable((Comparable) Integer.valueOf(((SortableItem) obj).key), (Comparable) Integer.valueOf(((SortableItem) obj2).key));
                break;
        }
        return iCompareNullable;
    }
}
