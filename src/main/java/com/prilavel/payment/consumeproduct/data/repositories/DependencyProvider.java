/*
 * Supplies one of three dependencies, picked by the int given at construction, each time invoke is
 * called by code that expects a Function0.
 */
package com.prilavel.payment.consumeproduct.data.repositories;

import app.config2.AppConfigRepository;
import helper.AppHelper;
import com.prilavel.download.data.dataSource.remote.FreeSoundApi;

import kotlin.jvm.functions.Function0;

/** Supplies a dependency chosen by {@code kind} when invoked. */
public final class DependencyProvider implements Function0 {
    public final int kind;

    public DependencyProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Case 0 returns whatever SubscriptionInfoRepositoryImpl.access$get_appPreferences$sfd()
        // returns, and case 1 builds a new FreeSoundApi from "old_retrofit_client" on every call;
        // any other value, such as 2 or -1, falls through to the AppConfigRepository instance.
        switch (this.kind) {
            case 0:
                return SubscriptionInfoRepositoryImpl.access$get_appPreferences$sfd();
            case 1:
                return (FreeSoundApi) AppHelper.retrofitClientFor("old_retrofit_client").create(FreeSoundApi.class);
            default:
                return AppConfigRepository.Companion.getInstance();
        }
    }
}
