package com.prilavel.payment.pay.util.gift;

import com.prilavel.payment.pay.util.PaymentUtil;

import app.di.DependencyHolder;

import kotlin.jvm.functions.Function0;

/**
 * Produces a value for the target according to {@code kind} when invoked; the target must match
 * the cast for that kind, or invoke throws ClassCastException.
 */
public final class DelegatingInvoker implements Function0<Object> {
    public final int kind;
    public final Object target;

    public DelegatingInvoker(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // The gift handler of a DependencyHolder: the PaymentUtil that records gift purchases
            // and their consumption for its application.
            case 2:
                return new PaymentUtil(((DependencyHolder) this.target).dataSource);
            default:
                throw new IllegalArgumentException("kind " + this.kind);
        }
    }
}
