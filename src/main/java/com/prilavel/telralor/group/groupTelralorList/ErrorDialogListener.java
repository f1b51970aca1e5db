/*
 * Handles the confirm button of the error dialog that GroupTelralorListFragment shows, choosing
 * how the fragment reacts from the error's type.
 */
package com.prilavel.telralor.group.groupTelralorList;

import com.prilavel.core.dialog.MessageDialog;
import khatmevent.ErrorEvent;

public final class ErrorDialogListener implements MessageDialog.DialogActionListener {

    private final ErrorEvent errorEvent;
    private final GroupTelralorListFragment fragment;

    ErrorDialogListener(ErrorEvent errorEvent, GroupTelralorListFragment fragment) {
        this.errorEvent = errorEvent;
        this.fragment = fragment;
    }

    @Override
    public final void behaviorDialogConfirmPressed(int id) {
        // A failed list load leaves the screen, and a failed participation server call closes the
        // participate sheet; other types do nothing.
        switch (errorEvent.errorType) {
            case GET_TELRALOR_LIST_ERROR:
                fragment.back();
                break;
            case PARTICIPATE_TELRALOR_SERVER_ERROR: {
                fragment.dismissBottomSheetParticipate();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Cancel has no effect.
     */
    @Override
    public final void behaviorDialogCancelPressed(boolean checkbox_confirmPressed) {
    }
}
