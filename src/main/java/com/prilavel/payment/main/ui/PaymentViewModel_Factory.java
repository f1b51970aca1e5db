package com.prilavel.payment.main.ui;

import android.app.Application;

import app.di3.c_2;

/**
 * get builds a new PaymentViewModel on every call and reads the Application again each time.
 * Nothing is cached in this factory.
 */
public final class PaymentViewModel_Factory implements c_2 {
    private final eg.a_2<Application> applicationProvider;

    public PaymentViewModel_Factory(eg.a_2<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public PaymentViewModel get() {
        return newInstance(applicationProvider.get());
    }

    public static PaymentViewModel_Factory create(eg.a_2<Application> applicationProvider) {
        return new PaymentViewModel_Factory(applicationProvider);
    }

    public static PaymentViewModel newInstance(Application application) {
        return new PaymentViewModel(application);
    }
}
