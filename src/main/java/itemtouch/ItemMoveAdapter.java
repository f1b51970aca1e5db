package itemtouch;

/**
 * An adapter whose rows the user can drag to reorder (or swipe away): the touch helper reports
 * each move and dismissal here.
 */
public interface ItemMoveAdapter {

    /** A row was dragged from fromPosition to toPosition; true when the move was applied. */
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
