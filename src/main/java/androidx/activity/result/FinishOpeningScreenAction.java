package androidx.activity.result;

import app.download4.AppLinkHandler;

/**
 * Dialog action bound to a target and a case number. Case 26: the sister-app
 * install prompt of app.download4.AppLinkHandler was declined - the screen that opened it
 * (activityRef) closes.
 */
public final class FinishOpeningScreenAction implements Runnable {
    public final Object target;
    public final int kind;

    public FinishOpeningScreenAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 26) {
            AppLinkHandler handler = (AppLinkHandler) target;
            if (handler.activityRef != null) {
                handler.activityRef.finish();
            }
        }
    }
}
