/*
 * Empty handlers for the hub's error dialog: pressing cancel or confirm runs no code here.
 */
package com.prilavel.telralor.ui.fragment.telralorMainPage;

import com.prilavel.core.dialog.MessageDialog;
final class DialogBehaviorListener implements MessageDialog.DialogActionListener {
    @Override
    public void behaviorDialogCancelPressed(boolean isCheckBoxValue) {

    }

    @Override
    public void behaviorDialogConfirmPressed(int caseNumber) {


    }
}
