package com.prilavel.payment.login.useCases;

import android.content.Context;

import app.di3.c_2;

/**
 * get builds a new SaveUserLoginInfoUseCase on every call and reads the Context again each time.
 * Nothing is cached, so two calls never return the same object.
 */
public final class SaveUserLoginInfoUseCase_Factory implements c_2 {
    private final eg.a_2<Context> contextProvider;

    public SaveUserLoginInfoUseCase_Factory(eg.a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public SaveUserLoginInfoUseCase get() {
        return newInstance(contextProvider.get());
    }

    public static SaveUserLoginInfoUseCase_Factory create(eg.a_2<Context> contextProvider) {
        return new SaveUserLoginInfoUseCase_Factory(contextProvider);
    }

    public static SaveUserLoginInfoUseCase newInstance(Context context) {
        return new SaveUserLoginInfoUseCase(context);
    }
}
