package com.prilavel.payment.login.ui.login;

import androidx.datastore.core.CorruptionException;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesFactory;

import kotlin.jvm.functions.Function1;

/** Produces a replacement value chosen by {@code kind} when invoked. */
public final class LoginStateReducer implements Function1<CorruptionException, Preferences> {
    public final int kind;

    public LoginStateReducer(int kind) {
        this.kind = kind;
    }

    @Override
    public final Preferences invoke(CorruptionException obj) {
        // Kind 1 is the corruption handler of the login preferences DataStore: a corrupt file
        // (obj is the CorruptionException) is replaced by empty preferences.
        switch (this.kind) {
            case 1:
                if (obj != null) {
                    obj.printStackTrace();
                }
                return PreferencesFactory.createEmpty();
            default:
                throw new IllegalArgumentException("kind " + this.kind);
        }
    }
}
