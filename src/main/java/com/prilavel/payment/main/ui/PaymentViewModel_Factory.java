/*
 * Supplies PaymentViewModel instances from an Application Provider. Each get() call fetches the
 * Application and hands it to newInstance, so every call builds a new view model.
 */
package com.prilavel.payment.main.ui;

import javax.inject.Provider;

import android.app.Application;

import dagger.internal.Factory;

public final class PaymentViewModel_Factory implements Factory<PaymentViewModel> {
    private final Provider<Application> applicationProvider;

    public PaymentViewModel_Factory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public PaymentViewModel get() {
        return newInstance(applicationProvider.get());
    }

    public static PaymentViewModel_Factory create(Provider<Application> applicationProvider) {
        return new PaymentViewModel_Factory(applicationProvider);
    }

    public static PaymentViewModel newInstance(Application application) {
        return new PaymentViewModel(application);
    }
}
