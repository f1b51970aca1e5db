/*
 * Callback through which a how-to-hold bottom sheet is attached.
 */
package telralor;

import com.prilavel.telralor.ui.personal.addNewTelralor.telralorPlaning.bottomSheet.HowToHoldBottomSheet;

public interface HowToHoldSheetListener {
    void attachHowToHoldSheet(HowToHoldBottomSheet sheet);
}
