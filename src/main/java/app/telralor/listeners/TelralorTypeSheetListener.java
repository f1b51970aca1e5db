/*
 * Callback interface that hands its implementer a TelralorTypeBottomSheet instance.
 */
package app.telralor.listeners;

import com.prilavel.telralor.ui.personal.addNewTelralor.telralorInformation.bottomSheets.TelralorTypeBottomSheet;

public interface TelralorTypeSheetListener {
    void onTelralorTypeSheet(TelralorTypeBottomSheet telralorTypeBottomSheet);
}
