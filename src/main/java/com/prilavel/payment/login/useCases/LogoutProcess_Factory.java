package com.prilavel.payment.login.useCases;

import android.content.Context;

import app.di3.c_2;

/**
 * get builds a new LogoutProcess on every call and reads the Context again each time. Nothing is
 * cached, so callers never share an instance through this factory.
 */
public final class LogoutProcess_Factory implements c_2 {
    private final eg.a_2<Context> contextProvider;

    public LogoutProcess_Factory(eg.a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public LogoutProcess get() {
        return newInstance(contextProvider.get());
    }

    public static LogoutProcess_Factory create(eg.a_2<Context> contextProvider) {
        return new LogoutProcess_Factory(contextProvider);
    }

    public static LogoutProcess newInstance(Context context) {
        return new LogoutProcess(context);
    }
}
