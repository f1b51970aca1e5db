package ui.showcase;

/**
 * Called on a tap of the toolbar's action view.
 */
public interface ActionClickListener {
    void onActionClick();
}
