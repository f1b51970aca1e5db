package com.google.firebase.inappmessaging.internal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A callback that carries a target object and a case number (not part of Firebase). Whoever
 * receives it reads the target; run itself has no work of its own for the known cases (24: alert
 * dismissed, 25: update-check result, showcase play button), since the receivers act on target.
 */
public final class TargetCarryingCallback implements Runnable, Function0<Unit> {

    public final Object target;
    public final int kind;

    public TargetCarryingCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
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
