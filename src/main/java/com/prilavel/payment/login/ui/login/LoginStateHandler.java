/*
 * Callback that forwards a state to one of two static updaters by kind: 0 goes to
 * LoginViewModel.applyNetworkErrorState, any other value goes to OtpViewModel.copyForOtpSending.
 */
package com.prilavel.payment.login.ui.login;

import com.prilavel.payment.login.ui.login.states.LoginScreenUiState;
import com.prilavel.payment.login.ui.otp.OtpViewModel;
import com.prilavel.payment.login.ui.otp.states.OtpScreenUiState;

import function.Callback;

/** Maps a screen state to its updated copy, chosen by {@code kind}. */
public final class LoginStateHandler implements Callback {
    public final int kind;

    public LoginStateHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // The kind must match the state's type: kind 0 with an OtpScreenUiState, or any other kind
        // with a LoginScreenUiState, throws ClassCastException at the cast.
        switch (this.kind) {
            case 0:
                return LoginViewModel.applyNetworkErrorState((LoginScreenUiState) obj);
            default:
                return OtpViewModel.copyForOtpSending((OtpScreenUiState) obj);
        }
    }
}
