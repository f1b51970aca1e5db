/*
 * Function1 adapter that casts its argument to LoginScreenUiState and returns the result of
 * LoginViewModel.applyInvalidCountryCode; any other argument type throws ClassCastException.
 */
package com.prilavel.payment.login.ui.login;

import com.prilavel.payment.login.ui.login.states.LoginScreenUiState;

import kotlin.jvm.functions.Function1;

public final class LoginStateConverter implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return LoginViewModel.applyInvalidCountryCode((LoginScreenUiState) obj);
    }
}
