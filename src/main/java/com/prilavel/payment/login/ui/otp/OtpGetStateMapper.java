/*
 * Wraps OtpViewModel.copyOnValidationFailure as a Callback: it casts the argument to
 * OtpScreenUiState and returns the derived state.
 */
package com.prilavel.payment.login.ui.otp;

import com.prilavel.payment.login.ui.otp.states.OtpScreenUiState;

import tg.Callback;

public final class OtpGetStateMapper implements Callback {
    @Override
    public final Object invoke(Object obj) {
        return OtpViewModel.copyOnValidationFailure((OtpScreenUiState) obj);
    }
}
