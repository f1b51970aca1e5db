package androidx.core.view.inputmethod;

import app.download4.AppLinkHandler;

/**
 * Shrinker-named dialog action bound to a target and a case number. Case 26: the OK button of
 * AppLinkHandler's no-connection dialog - any pending request state is dropped.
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
        if (kind == 26) {
            ((AppLinkHandler) target).hideProgress();
        }
    }
}
