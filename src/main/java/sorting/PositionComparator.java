package sorting;

import app.file.AppHelper;
import app.valrolix.PersonalItem;

import java.util.Comparator;

public final class PositionComparator implements Comparator {
    public final int mode;

    public PositionComparator(int i) {
        this.mode = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int iCompareNullable;
        // Mode 0 compares position in argument order. Any other mode compares sure with the
        // arguments swapped, reversing that order.
        switch (this.mode) {
            case 0:
                iCompareNullable = AppHelper.compareNullable((Comparable) Integer.valueOf(((PersonalItem) obj).orderValue), (Comparable) Integer.valueOf(((PersonalItem) obj2).orderValue));
                break;
            default:
                iCompareNullable = AppHelper.compareNullable((Comparable) Integer.valueOf(((PersonalItem) obj2).sure), (Comparable) Integer.valueOf(((PersonalItem) obj).sure));
                break;
        }
        return iCompareNullable;
    }
}
