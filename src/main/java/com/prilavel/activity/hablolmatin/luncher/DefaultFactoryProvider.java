/*
 * Supplies the given activity's default view model factory to SplashActivity's ViewModelLazy. For
 * SplashActivity that call goes through the override in Hilt_SplashActivity, so the factory it
 * returns is the Hilt-wrapped one.
 */
package com.prilavel.activity.hablolmatin.luncher;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DefaultFactoryProvider extends Lambda implements Function0 {
    public final ComponentActivity $activity;

    public DefaultFactoryProvider(ComponentActivity componentActivity) {
        super(0);
        $activity = componentActivity;
    }

    @Override
    public final Object invoke() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = $activity.getDefaultViewModelProviderFactory();
        // A null factory fails here with an exception instead of reaching ViewModelLazy.
        Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }
}
