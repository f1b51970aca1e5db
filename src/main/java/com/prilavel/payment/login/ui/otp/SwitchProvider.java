/*
 * Creates or fetches one object on demand from a captured target, as a Kotlin Function0 whose
 * result depends on kind. Kinds 0 and 3 build a new object on each call. Kinds 1, 2 and 4 and the
 * default case obtain their instances through getInstance.
 */
package com.prilavel.payment.login.ui.otp;

import android.app.Application;

import com.prilavel.playsound.PlaySound;
import com.prilavel.setting.pref.AppPreferences;
import com.prilavel.payment.main.util.checkuid.PaymentManager;

import app.surah.data.SurahHolder;

import app.storage.ContentStore;

import dialog.DialogFactory;
import dialog.InfoDialog;
import app.di2.HiltBaseApplication;

import kotlin.jvm.functions.Function0;
import app.download.binding.AlertDialogHelper;

import app.update3.UpdateDependencies;

/* Shared no-argument supplier; the value created is chosen by kind. */
public final class SwitchProvider implements Function0 {
    public final int kind;
    public final Object target;

    public SwitchProvider(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // requireContext() throws IllegalStateException if the fragment is not attached
                // when this runs.
                return new PaymentManager(((OtpFragment) this.target).requireContext());
            case 1:
                return AppPreferences.getInstance((Application) this.target);
            case 2:
                // The holder's appContext is cast to HiltBaseApplication, so it must be an
                // instance of that application class.
                return ContentStore.getInstance((HiltBaseApplication) ((SurahHolder) this.target).appContext);
            case 3:
                return new InfoDialog(((AlertDialogHelper) this.target).getActivity(), new DialogFactory.DialogBuilder());
            case 4:
                return AppPreferences.getInstance(((PlaySound) this.target).getMContext());
            // Any kind other than 0 to 4 treats target as UpdateDependencies.
            default:
                return AppPreferences.getInstance(((UpdateDependencies) this.target).context);
        }
    }
}
