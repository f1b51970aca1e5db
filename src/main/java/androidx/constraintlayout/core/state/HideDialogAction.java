package androidx.constraintlayout.core.state;

import com.prilavel.core.dialog.BaseDialog;

/**
 * Dialog action bound to a target and a case number. Case 28: the OK button of an
 * error dialog (app.download4.AppLinkHandler.showErrorDialog) - the dialog goes away.
 */
public final class HideDialogAction implements Runnable {
    public final Object target;
    public final int kind;

    public HideDialogAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 28) {
            ((BaseDialog) target).hideDialog();
        }
    }
}
