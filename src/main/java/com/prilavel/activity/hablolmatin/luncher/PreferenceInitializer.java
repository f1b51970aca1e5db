/*
 * Returns the PreferenceStore for the given application each time it is invoked.
 * SplashActivityViewModel wraps it in a lazy value, so the store is first fetched when its
 * preferences are first needed.
 */
package com.prilavel.activity.hablolmatin.luncher;

import android.app.Application;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import storage.PreferenceStore;

public final class PreferenceInitializer extends Lambda implements Function0 {
    public final Application $application;

    public PreferenceInitializer(Application application) {
        super(0);
        $application = application;
    }

    @Override
    public final Object invoke() {
        return PreferenceStore.getInstance($application);
    }
}
