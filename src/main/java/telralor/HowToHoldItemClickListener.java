/*
 * Callback that receives the clicked how-to-hold item as an int.
 */
package telralor;

public interface HowToHoldItemClickListener {
    void onHowToHoldItemClick(int attachmentTypeGridItem);
}
