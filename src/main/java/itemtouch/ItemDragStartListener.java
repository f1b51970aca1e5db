package itemtouch;

/**
 * The owner of a reorderable list (the sura list holder): the adapter hands drags and finished
 * moves to it.
 */
public interface ItemDragStartListener {
}
