package app.tafsir.selection;

import android.widget.PopupWindow;

public final class DismissHandler implements PopupWindow.OnDismissListener {
    public final FloatingMenu owner;
    public final FloatingMenu.Callback callback;

    public DismissHandler(FloatingMenu floatingMenu, FloatingMenu.Callback callback) {
        this.owner = floatingMenu;
        this.callback = callback;
    }

    @Override
    public final void onDismiss() {
        if (!this.owner.isDismissed) {
            this.callback.run();
        }
    }
}
