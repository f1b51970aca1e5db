package com.prilavel.payment.login.useCases;

import app.di.DependencyHolder;

import kotlin.jvm.functions.Function0;

import payment.PaymentWrapper;
import payment.auth.PaymentAuthChecker;

/** Produces a value for the receiver according to {@code kind} when invoked. */
public final class DispatchingProvider implements Function0<Object> {
    public final int kind;
    public final Object receiver;

    public DispatchingProvider(Object receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke() {
        // Kind 1 expects a DependencyHolder and builds the login check over its application: a
        // PaymentAuthChecker around a PaymentManager. A mismatched receiver throws
        // ClassCastException.
        switch (this.kind) {
            case 1:
                return new PaymentAuthChecker(new PaymentWrapper(((DependencyHolder) this.receiver).dataSource));
            default:
                throw new IllegalArgumentException("kind " + this.kind);
        }
    }
}
