/*
 * Builds LogoutProcess objects from a Context held by a Provider. Each get() call asks the
 * provider for a Context and passes it to newInstance, so every call returns a new LogoutProcess.
 */
package com.prilavel.payment.login.useCases;

import javax.inject.Provider;

import android.content.Context;

import dagger.internal.Factory;

public final class LogoutProcess_Factory implements Factory<LogoutProcess> {
    private final Provider<Context> contextProvider;

    public LogoutProcess_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public LogoutProcess get() {
        return newInstance(contextProvider.get());
    }

    public static LogoutProcess_Factory create(Provider<Context> contextProvider) {
        return new LogoutProcess_Factory(contextProvider);
    }

    /**
     * Constructs directly from a Context, without going through a provider.
     */
    public static LogoutProcess newInstance(Context context) {
        return new LogoutProcess(context);
    }
}
