package com.google.firebase.inappmessaging.internal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * App helper parked under a library package by the shrinker (not part of Firebase): a callback
 * bound to a target object (b) and a case number (a). Whoever receives it reads the target; run
 * itself has no work of its own for the known cases (24: alert dismissed, 25: update-check result,
 * showcase play button), since the receivers act on b.
 */
public final class d_2 implements Runnable, Function0<Unit> {

    public final Object b;
    public final int a;

    public d_2(Object target, int kind) {
        this.b = target;
        this.a = kind;
    }

    @Override
    public void run() {
    }

    @Override
    public Unit invoke() {
        run();
        return Unit.INSTANCE;
    }
}
