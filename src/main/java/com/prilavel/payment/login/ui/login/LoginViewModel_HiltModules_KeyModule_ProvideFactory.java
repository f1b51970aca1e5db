/*
 * Factory<Boolean> that always yields true by delegating to
 * LoginViewModel_HiltModules.KeyModule.provide. Its single instance lives in InstanceHolder, a
 * nested class that the JVM initializes on first access, so create builds the instance once, on
 * first use.
 */
package com.prilavel.payment.login.ui.login;

import dagger.internal.Factory;

public final class LoginViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    public static final class InstanceHolder {
        private static final LoginViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoginViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    public static LoginViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return LoginViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        // get boxes the primitive true from provide into a Boolean.
        return provide();
    }
}
