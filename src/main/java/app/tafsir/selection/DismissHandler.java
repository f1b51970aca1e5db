/*
 * Popup dismiss listener that runs the given callback only while the owning FloatingMenu's
 * dismissed flag is still false.
 */
package app.tafsir.selection;

import android.widget.PopupWindow;

public final class DismissHandler implements PopupWindow.OnDismissListener {
    public final FloatingMenu owner;
    public final Runnable callback;

    public DismissHandler(FloatingMenu floatingMenu, Runnable callback) {
        this.owner = floatingMenu;
        this.callback = callback;
    }

    @Override
    public final void onDismiss() {
        // The flag is read when the popup closes, so a later change to it still takes effect.
        if (!this.owner.dismissed) {
            this.callback.run();
        }
    }
}
