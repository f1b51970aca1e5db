/*
 * Compares PersonalItem rank, passing the arguments second-then-first to
 * AppHelper.compareNullable, which reverses a first-then-second comparison.
 */
package sorting;

import app.file.AppHelper;
import app.valrolix.PersonalItem;

import java.util.Comparator;

public final class RankDescComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return AppHelper.compareNullable((Comparable) Integer.valueOf(((PersonalItem) second).rank), (Comparable) Integer.valueOf(((PersonalItem) first).rank));
    }
}
