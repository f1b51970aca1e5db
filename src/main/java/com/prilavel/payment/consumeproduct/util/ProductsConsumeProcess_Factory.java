/*
 * Dagger Factory that builds a ProductsConsumeProcess from three Providers. get() pulls a value
 * from each provider on every call and passes them to newInstance, so each call constructs a new
 * ProductsConsumeProcess. create and the constructor take the context first, the activity second
 * and the info dialog third, and newInstance uses that same order.
 */
package com.prilavel.payment.consumeproduct.util;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

import dialog.InfoDialog;

public final class ProductsConsumeProcess_Factory implements Factory<ProductsConsumeProcess> {
    private final Provider<FragmentActivity> activityProvider;
    private final Provider<Context> contextProvider;
    private final Provider<InfoDialog> infoDialogProvider;

    /**
     * The parameter order is context, activity, dialog, which differs from the order the fields
     * are declared in; callers must follow this signature, not the field list.
     */
    public ProductsConsumeProcess_Factory(Provider<Context> contextProvider, Provider<FragmentActivity> activityProvider, Provider<InfoDialog> infoDialogProvider) {
        this.contextProvider = contextProvider;
        this.activityProvider = activityProvider;
        this.infoDialogProvider = infoDialogProvider;
    }

    public static ProductsConsumeProcess_Factory create(Provider<Context> contextProvider, Provider<FragmentActivity> activityProvider, Provider<InfoDialog> infoDialogProvider) {
        return new ProductsConsumeProcess_Factory(contextProvider, activityProvider, infoDialogProvider);
    }

    public static ProductsConsumeProcess newInstance(Context context, FragmentActivity fragmentActivity, InfoDialog infoDialog) {
        return new ProductsConsumeProcess(context, fragmentActivity, infoDialog);
    }

    @Override
    public ProductsConsumeProcess get() {
        // Each provider is read once per get(), so whether the process receives shared or fresh
        // dependencies depends on how each provider is scoped.
        return newInstance(this.contextProvider.get(), this.activityProvider.get(), this.infoDialogProvider.get());
    }
}
