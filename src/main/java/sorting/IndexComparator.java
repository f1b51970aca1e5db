/*
 * Chooses a comparison by order. With 0 it compares ContentResourceAndTitle items by translation
 * direction. With any other value it compares PersonalItem items by ayahCount, passing the
 * arguments second-then-first, which reverses that order. Both go through
 * AppHelper.compareNullable on boxed ints, and elements of the wrong type for the chosen order
 * throw ClassCastException.
 */
package sorting;

import app.content.relation.ContentResourceAndTitle;
import app.file.AppHelper;
import app.valrolix.PersonalItem;

import java.util.Comparator;

public final class IndexComparator implements Comparator {
    public final int order;

    public IndexComparator(int order) {
        this.order = order;
    }

    @Override
    public final int compare(Object first, Object second) {
        int result;
        switch (this.order) {
            case 0:
                result = AppHelper.compareNullable((Comparable) Integer.valueOf(((ContentResourceAndTitle) first).getContentResourceEntity().getTranslationDirection()), (Comparable) Integer.valueOf(((ContentResourceAndTitle) second).getContentResourceEntity().getTranslationDirection()));
                break;
            default:
                result = AppHelper.compareNullable((Comparable) Integer.valueOf(((PersonalItem) second).ayahCount), (Comparable) Integer.valueOf(((PersonalItem) first).ayahCount));
                break;
        }
        return result;
    }
}
