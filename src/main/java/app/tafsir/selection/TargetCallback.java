/*
 * One object serves as both a Runnable and a toolbar back listener over a single untyped target.
 * Each method casts the target to its own type, so the target must match whichever method gets
 * called.
 */
package app.tafsir.selection;

import ui.showcase.BackClickListener;
import com.prilavel.payment.login.ui.login.LoginSwitchFunction;
import com.prilavel.signGuide.ElamatActivity;

public final class TargetCallback implements Runnable, BackClickListener {
    public final Object target;

    public TargetCallback(Object target) {
        this.target = target;
    }

    @Override
    public final void run() {
        ((LoginSwitchFunction) target).invoke();
    }

    @Override
    public final void onToolbarBackClick() {
        ((ElamatActivity) target).onBackPressed();
    }
}
