/*
 * Callback through which a reminder bottom sheet is attached.
 */
package telralor;

import com.prilavel.telralor.ui.personal.addNewTelralor.telralorPlaning.bottomSheet.ReminderBottomSheet;

public interface ReminderSheetListener {
    void attachReminderSheet(ReminderBottomSheet sheet);
}
