package ui.callback;

/**
 * A callback to be invoked when a delete button is clicked or there is action
 * of deleting a clicked item.
 *
 */
public interface OnDeleteClickListener {

    /**
     * Called when a delete button get clicked.
     *
     * @param deleteAdapterPosition Position of view in view adapter
     * @param cellItemId            Id of the item associated with delete layout
     */
    void onDeleteClicked(int deleteAdapterPosition, String cellItemId);
}
