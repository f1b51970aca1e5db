/*
 * Dialog action listener that dismisses the MessageDialog it was built with when confirm is
 * pressed and ignores cancel; the fragment's general error dialog installs it.
 */
package com.prilavel.telralor.group.suggestNewTelralor.suggestTelralor;

import com.prilavel.core.dialog.MessageDialog;
// Own class for listener
public final class ConfirmDialogListener implements MessageDialog.DialogActionListener {
    public final MessageDialog dialog;

    public ConfirmDialogListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void behaviorDialogConfirmPressed(int nextStepResourceId) {
        dialog.dismiss();
    }

    @Override
    public void behaviorDialogCancelPressed(boolean close) {
    }
}
