/*
 * Supplies the given activity's ViewModelStore to SplashActivity's ViewModelLazy, so the splash
 * view model is kept in that activity's store and reused while the store lives.
 */
package com.prilavel.activity.hablolmatin.luncher;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final ComponentActivity $activity;

    public ViewModelStoreProvider(ComponentActivity componentActivity) {
        super(0);
        $activity = componentActivity;
    }

    @Override
    public final Object invoke() {
        ViewModelStore viewModelStore = $activity.getViewModelStore();
        // A null store fails this check with an exception instead of reaching ViewModelLazy.
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
        return viewModelStore;
    }
}
