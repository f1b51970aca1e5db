package sortable;

/** An item ordered by its key (ProgressComparator's second mode). */
public final class SortableItem {
    public int key;
}
