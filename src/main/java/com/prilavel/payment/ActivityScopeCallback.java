/*
 * Implements n3_2. When g is given a scope, it requires the held integration to exist, then passes
 * scope.E a new t_2 built from the stored hub and that same scope.
 */
package com.prilavel.payment;

import com.google.firebase.inappmessaging.internal.t_2;

import io.sentry.android.core.ActivityLifecycleIntegration;
import io.sentry.d1_2;
import io.sentry.n3_2;
import io.sentry.s0_2;

import java.util.Objects;

public final class ActivityScopeCallback implements n3_2 {

    /**
     * Declared as Object; g casts it to ActivityLifecycleIntegration, so any other type throws
     * ClassCastException.
     */
    public final Object lifecycleIntegration;

    public final Object hub;

    public ActivityScopeCallback(Object lifecycleIntegration, Object hub) {
        this.lifecycleIntegration = lifecycleIntegration;
        this.hub = hub;
    }

    @Override
    public void g(s0_2 scope) {
        // The integration itself is not used here; it only has to be present
        Objects.requireNonNull((ActivityLifecycleIntegration) lifecycleIntegration);
        scope.E(
                new t_2(2, (d1_2) hub, scope));
    }
}
