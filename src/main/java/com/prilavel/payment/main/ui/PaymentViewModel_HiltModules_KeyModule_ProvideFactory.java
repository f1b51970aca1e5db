/*
 * Factory for the Boolean returned by KeyModule.provide, which is always true. create() hands out
 * one shared factory instance rather than building a new one.
 */
package com.prilavel.payment.main.ui;

import dagger.internal.Factory;

public final class PaymentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

    @Override
    public Boolean get() {
        return provide();
    }

    public static PaymentViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.getInstance();
    }

    public static boolean provide() {
        return PaymentViewModel_HiltModules.KeyModule.provide();
    }

    /**
     * Holder class: INSTANCE is built when InstanceHolder is first initialized, on the first
     * getInstance call, and the JVM's class-initialization rules make this thread-safe without
     * explicit locking.
     */
    public static final class InstanceHolder {
        private static final PaymentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PaymentViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }

        public static PaymentViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
            return INSTANCE;
        }
    }
}
