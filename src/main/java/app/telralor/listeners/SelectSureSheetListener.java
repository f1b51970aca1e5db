/*
 * Callback interface that hands its implementer a SelectSureBottomSheet instance.
 */
package app.telralor.listeners;

import com.prilavel.telralor.ui.personal.addNewTelralor.telralorInformation.bottomSheets.SelectSureBottomSheet;

public interface SelectSureSheetListener {
    void onSelectSureSheet(SelectSureBottomSheet selectSureBottomSheet);
}
