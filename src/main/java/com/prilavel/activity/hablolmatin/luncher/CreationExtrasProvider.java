/*
 * Supplies the given activity's default view model creation extras each time it is invoked.
 * SplashActivity passes it to its ViewModelLazy, so the extras are read only when the view model
 * is first created.
 */
package com.prilavel.activity.hablolmatin.luncher;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda implements Function0 {
    public final ComponentActivity $activity;

    public CreationExtrasProvider(ComponentActivity componentActivity) {
        // Arity 0 matches Function0's invoke, which takes no arguments.
        super(0);
        $activity = componentActivity;
    }

    @Override
    public final Object invoke() {
        CreationExtras defaultViewModelCreationExtras = $activity.getDefaultViewModelCreationExtras();
        // Fails with an exception if the activity returns null, instead of handing null on to view
        // model creation.
        Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "this.defaultViewModelCreationExtras");
        return defaultViewModelCreationExtras;
    }
}
