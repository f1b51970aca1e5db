/*
 * Routes a click to one of three actions, using two captured values whose types depend on kind.
 * Kind 0 expects a binding and an OtpFragment, kind 1 expects a TestActivity and a String, and any
 * other kind expects a FloatingMenu and its listener.
 */
package com.prilavel.payment.login.ui.otp;

import android.view.View;

import com.prilavel.hablolmatin.databinding.FragmentOtpBinding;
import com.prilavel.test.activity.TestActivity;

import app.tafsir.selection.FloatingMenu;

/* Shared click listener with two captured values; the handler is chosen by kind. */
public final class SwitchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public SwitchClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                OtpFragment.onVerifyOtpClicked((FragmentOtpBinding) this.first, (OtpFragment) this.second, view);
                return;
            case 1:
                TestActivity.onShareClick((TestActivity) this.first, (String) this.second, view);
                return;
            default:
                // Sets dismissed before hide() runs and notifies the listener last, so the
                // listener sees a menu already marked dismissed and hidden.
                FloatingMenu floatingMenu = (FloatingMenu) this.first;
                floatingMenu.dismissed = true;
                floatingMenu.hide();
                ((FloatingMenu.FloatingMenuListener) this.second).onDismiss();
                return;
        }
    }
}
