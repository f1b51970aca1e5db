package sorting;

import app.file.AppHelper;
import app.valrolix.PersonalItem;

import java.util.Comparator;

public final class SureComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        // The arguments must be PersonalItem, or the cast throws ClassCastException.
        return AppHelper.compareNullable((Comparable) Integer.valueOf(((PersonalItem) obj).sure), (Comparable) Integer.valueOf(((PersonalItem) obj2).sure));
    }
}
