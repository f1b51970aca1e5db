/*
 * Groups two nested modules for PaymentViewModel. Private constructors stop the outer class and
 * both nested classes from being instantiated.
 */
package com.prilavel.payment.main.ui;

import androidx.lifecycle.ViewModel;

public final class PaymentViewModel_HiltModules {

    private PaymentViewModel_HiltModules() {
    }

    public abstract static class BindsModule {

        private BindsModule() {
        }

        /**
         * Exposes a PaymentViewModel under the ViewModel type.
         */
        public abstract ViewModel binds(PaymentViewModel vm);
    }

    public static final class KeyModule {

        private KeyModule() {
        }

        public static boolean provide() {
            return true;
        }
    }
}
