package androidx.constraintlayout.core.state;

import com.prilavel.core.dialog.BaseDialog;

/**
 * Shrinker-named dialog action bound to a target and a case number. Case 28: the OK button of an
 * error dialog (app.download4.AppLinkHandler.showErrorDialog) - the dialog goes away.
 */
public final class a_2 implements Runnable {
    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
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
