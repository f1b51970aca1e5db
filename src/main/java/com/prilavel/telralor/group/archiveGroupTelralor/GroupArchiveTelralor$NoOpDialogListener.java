/*
 * Dialog listener whose cancel and confirm callbacks do nothing. showError uses it, so pressing
 * either button on that warning starts no further work.
 */
package com.prilavel.telralor.group.archiveGroupTelralor;

import com.prilavel.core.dialog.MessageDialog;
public final class GroupArchiveTelralor$NoOpDialogListener implements MessageDialog.DialogActionListener {
    @Override // dialog.MessageDialog.DialogActionListener
    public final void behaviorDialogCancelPressed(boolean cancelled) {
    }

    @Override // dialog.MessageDialog.DialogActionListener
    public final void behaviorDialogConfirmPressed(int which) {
    }
}
