/*
 * Groups two nested holders for LoginViewModel: KeyModule.provide always returns true, and
 * BindsModule declares binds, which takes a LoginViewModel as a ViewModel. Private constructors
 * keep the outer class and the nested holders from being instantiated from outside.
 */
package com.prilavel.payment.login.ui.login;

import androidx.lifecycle.ViewModel;

public final class LoginViewModel_HiltModules {

    private LoginViewModel_HiltModules() {
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static boolean provide() {
            return true;
        }
    }

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(LoginViewModel loginViewModel);
    }
}
