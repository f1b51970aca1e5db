package sorting;

import app.content.relation.ContentResourceAndTitle;
import app.file.AppHelper;
import app.valrolix.PersonalItem;

import java.util.Comparator;

public final class IndexComparator implements Comparator {
    public final int order;

    public IndexComparator(int i) {
        this.order = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int iCompareNullable;
        // Mode 0 compares resources by sortKey in argument order. Any other value compares
        // PersonalItem count with the arguments swapped, so the list elements must match the mode.
        switch (this.order) {
            case 0:
                iCompareNullable = AppHelper.compareNullable((Comparable) Integer.valueOf(((ContentResourceAndTitle) obj).getContentResourceEntity().getTranslationDirection()), (Comparable) Integer.valueOf(((ContentResourceAndTitle) obj2).getContentResourceEntity().getTranslationDirection()));
                break;
            default:
                iCompareNullable = AppHelper.compareNullable((Comparable) Integer.valueOf(((PersonalItem) obj2).ayahCount), (Comparable) Integer.valueOf(((PersonalItem) obj).ayahCount));
                break;
        }
        return iCompareNullable;
    }
}
