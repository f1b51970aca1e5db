/*
 * Supplies the ViewModelStore by passing the shared owner Lazy, with a message string, to d_2.a.
 * GroupArchiveTelralor hands it the same Lazy as the extras and factory providers.
 */
package com.prilavel.telralor.group.archiveGroupTelralor;

import android.support.v4.media.d_2;

import androidx.lifecycle.ViewModelStore;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0<ViewModelStore> {
    public final Lazy $owner$delegate;

    public ViewModelStoreProvider(Lazy lazy) {
        super(0);
        this.$owner$delegate = lazy;
    }

    @Override // kotlin.jvm.functions.Function0
    public final ViewModelStore invoke() {
        return d_2.a(this.$owner$delegate, "owner.viewModelStore");
    }
}
