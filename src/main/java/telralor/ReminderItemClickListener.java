/*
 * Callback that receives the clicked reminder item as an int.
 */
package telralor;

public interface ReminderItemClickListener {
    void onReminderItemClick(int reminderBottomSheetItem);
}
