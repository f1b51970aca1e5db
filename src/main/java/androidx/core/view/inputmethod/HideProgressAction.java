package androidx.core.view.inputmethod;

import app.download4.AppLinkHandler;

/**
 * Dialog action bound to a target and a case number. Case 26: the OK button of
 * AppLinkHandler's no-connection dialog - any pending request state is dropped.
 */
public final class HideProgressAction implements Runnable {
    public final Object target;
    public final int kind;

    public HideProgressAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 26) {
            ((AppLinkHandler) target).hideProgress();
        }
    }
}
