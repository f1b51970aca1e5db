/*
 * Fills LoginFragment's three dialog fields from Providers: injectMembers draws one value from
 * each provider and writes it through the matching static inject method. The static methods can
 * also be called alone to set a single field. Two providers share the ErrorDialog type, so
 * retryDialog and errorDialog are told apart only by constructor position: retry first, result
 * dialog second, error third.
 */
package com.prilavel.payment.login.ui.login;

import javax.inject.Provider;

import dialog.ErrorDialog;

import dialog.InfoDialog;

import dagger.MembersInjector;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {

    private final Provider<ErrorDialog> errorDialogProvider;
    private final Provider<InfoDialog> paymentResultDialogProvider;
    private final Provider<ErrorDialog> retryDialogProvider;

    /**
     * The argument order differs from the field order above; swapping the two ErrorDialog
     * providers still compiles but puts each dialog into the other's field.
     */
    public LoginFragment_MembersInjector(Provider<ErrorDialog> retryDialogProvider, Provider<InfoDialog> paymentResultDialogProvider, Provider<ErrorDialog> errorDialogProvider) {
        this.retryDialogProvider = retryDialogProvider;
        this.paymentResultDialogProvider = paymentResultDialogProvider;
        this.errorDialogProvider = errorDialogProvider;
    }

    public static MembersInjector<LoginFragment> create(Provider<ErrorDialog> retryDialogProvider, Provider<InfoDialog> paymentResultDialogProvider, Provider<ErrorDialog> errorDialogProvider) {
        return new LoginFragment_MembersInjector(retryDialogProvider, paymentResultDialogProvider, errorDialogProvider);
    }

    public static void injectErrorDialog(LoginFragment loginFragment, ErrorDialog errorDialog) {
        loginFragment.errorDialog = errorDialog;
    }

    public static void injectPaymentResultDialog(LoginFragment loginFragment, InfoDialog infoDialog) {
        loginFragment.paymentResultDialog = infoDialog;
    }

    public static void injectRetryDialog(LoginFragment loginFragment, ErrorDialog errorDialog) {
        loginFragment.retryDialog = errorDialog;
    }

    @Override
    public void injectMembers(LoginFragment loginFragment) {
        // Each get() runs once per injection, so whether the fragment receives a shared or a fresh
        // dialog depends on each provider's scope.
        injectRetryDialog(loginFragment, this.retryDialogProvider.get());
        injectPaymentResultDialog(loginFragment, this.paymentResultDialogProvider.get());
        injectErrorDialog(loginFragment, this.errorDialogProvider.get());
    }
}
