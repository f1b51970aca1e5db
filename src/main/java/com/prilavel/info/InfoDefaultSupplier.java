/*
 * Produces a value on demand by kind: kind 0 builds a new ContentInfoManager on every call. Any
 * other kind returns AppConfigRepository.getInstance().
 */
package com.prilavel.info;

import kotlin.jvm.functions.Function0;

import app.config2.AppConfigRepository;
import database.ContentInfoManager;

/**
 * Supplies a default instance, chosen by {@code kind}.
 */
public final class InfoDefaultSupplier implements Function0 {
    public final int kind;

    public InfoDefaultSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind){
            case 0:
                return new ContentInfoManager();
            default:
                return AppConfigRepository.getInstance();
        }
    }

}
