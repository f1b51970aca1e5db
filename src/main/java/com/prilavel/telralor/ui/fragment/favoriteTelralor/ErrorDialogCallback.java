/*
 * Decides what an error dialog's confirm button does from the stored event's type. A participate
 * server error closes the fragment's participate bottom sheet, a list-load error goes back, and
 * any other type does nothing; cancel is ignored.
 */
package com.prilavel.telralor.ui.fragment.favoriteTelralor;

import com.prilavel.core.dialog.MessageDialog;
import j8.ErrorEvent;

public final class ErrorDialogCallback implements MessageDialog.DialogActionListener {

    public final ErrorEvent event;
    public final TelralorListFavoriteFragment fragment;
    public ErrorDialogCallback(ErrorEvent event, TelralorListFavoriteFragment fragment) {
        this.event = event;
        this.fragment = fragment;
    }

    @Override
    public void behaviorDialogCancelPressed(boolean cancel) {

    }

    @Override
    public void behaviorDialogConfirmPressed(int type) {
        switch (event.type) {
            case PARTICIPATE_TELRALOR_SERVER_ERROR:
                fragment.dismissBottomSheetParticipate();
                break;
            case GET_TELRALOR_LIST_ERROR:
                fragment.back();
                break;
            default:
                break;
        }
    }
}
