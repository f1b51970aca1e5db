/*
 * Supplies a view model typed with Kotlin's Unit, so it carries no data of its own, and passes the
 * Application to BaseViewModel's constructor.
 */
package com.prilavel.payment.consumeproduct.ui;

import android.app.Application;

import com.prilavel.base.mvvm.BaseViewModel;

import kotlin.Unit;

public final class ProductConsumeDialogViewModel extends BaseViewModel<Unit> {

    public ProductConsumeDialogViewModel(Application application) {
        super(application);
    }
}
