package sorting;

import app.file.AppHelper;
import app.valrolix.PersonalItem;

import java.util.Comparator;

public final class ProgressDescComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        // The arguments are swapped, reversing the order compareNullable gives for progress.
        return AppHelper.compareNullable((Comparable) Integer.valueOf(((PersonalItem) obj2).progress), (Comparable) Integer.valueOf(((PersonalItem) obj).progress));
    }
}
