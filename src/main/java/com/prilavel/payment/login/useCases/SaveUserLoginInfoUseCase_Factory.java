/*
 * Builds SaveUserLoginInfoUseCase objects from a Context held by a Provider. Each get() call asks
 * the provider for a Context and passes it to newInstance, so every call yields a new use case and
 * none is cached.
 */
package com.prilavel.payment.login.useCases;

import javax.inject.Provider;

import android.content.Context;

import dagger.internal.Factory;

public final class SaveUserLoginInfoUseCase_Factory implements Factory<SaveUserLoginInfoUseCase> {
    private final Provider<Context> contextProvider;

    public SaveUserLoginInfoUseCase_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public SaveUserLoginInfoUseCase get() {
        return newInstance(contextProvider.get());
    }

    public static SaveUserLoginInfoUseCase_Factory create(Provider<Context> contextProvider) {
        return new SaveUserLoginInfoUseCase_Factory(contextProvider);
    }

    /**
     * Constructs directly from a Context, without a provider.
     */
    public static SaveUserLoginInfoUseCase newInstance(Context context) {
        return new SaveUserLoginInfoUseCase(context);
    }
}
