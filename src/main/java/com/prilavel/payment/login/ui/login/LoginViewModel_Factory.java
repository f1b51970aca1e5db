/*
 * Dagger Factory for LoginViewModel: get reads the Application from its provider and calls
 * newInstance, so each get yields a new view model. create builds the factory and newInstance
 * builds the model directly.
 */
package com.prilavel.payment.login.ui.login;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {

    private final Provider<Application> applicationProvider;

    public LoginViewModel_Factory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    public static LoginViewModel_Factory create(Provider<Application> applicationProvider) {
        return new LoginViewModel_Factory(applicationProvider);
    }

    public static LoginViewModel newInstance(Application application) {
        return new LoginViewModel(application);
    }

    @Override
    public LoginViewModel get() {
        return newInstance(this.applicationProvider.get());
    }
}
