/*
 * Function0 that builds an object from the receiver given at construction. The kind chooses both
 * what is built and the type the receiver is cast to: 0 for LoginFragment, 1 for
 * SubscriptionPayment, 3 for ComponentProvider, and any value other than 0 to 3 for
 * UpdateDependencies.
 */
package com.prilavel.payment.login.ui.login;

import com.prilavel.payment.pay.util.market.subscription.SubscriptionPayment;
import com.prilavel.payment.main.util.checkuid.PaymentManager;

import dialog.DialogFactory;
import dialog.InfoDialog;
import com.prilavel.setting.pref.AppPreferences;

import app.di4.ComponentProvider;

import app.update3.UpdateDependencies;

import payment.RegisterDatabase;

import kotlin.jvm.functions.Function0;
/** Produces a value for the receiver according to {@code kind} when invoked. */
public final class LoginSwitchFunction implements Function0 {
    public final int kind;
    public final Object receiver;

    public LoginSwitchFunction(Object receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke() {
        // A receiver of the wrong type for its kind throws ClassCastException only when invoke
        // runs, not at construction; for example, kind 0 with a SubscriptionPayment receiver fails
        // here.
        switch (this.kind) {
            case 0:
                // requireContext throws IllegalStateException if the fragment is not attached to a
                // context when this runs.
                return new PaymentManager(((LoginFragment) this.receiver).requireContext());
            case 1:
                // A new DialogBuilder is created on every call, so the dialogs built here share no
                // builder.
                return new InfoDialog(((SubscriptionPayment) this.receiver).getActivity(), new DialogFactory.DialogBuilder());
            case 2:
                // DrawTafsirFragment builds this value itself now; no caller passes kind 2.
                return null;
            case 3:
                return AppPreferences.getInstance(((ComponentProvider) this.receiver).getComponent());
            default:
                // Every kind above 3 or below 0 lands here.
                return new RegisterDatabase(((UpdateDependencies) this.receiver).context);
        }
    }
}
