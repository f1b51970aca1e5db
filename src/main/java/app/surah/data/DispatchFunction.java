/*
 * A no-argument function object whose invoke picks one of five factories by the selector given at
 * construction. Each branch casts the stored target to the type it needs, so a target that does
 * not match its selector fails with ClassCastException when invoke runs, not at construction.
 */
package app.surah.data;

import android.content.Context;

import com.prilavel.jalledex.ui.bottomSheet.SelectQariBottomSheet;
import com.prilavel.playsound.PlaySound;
import com.prilavel.setting.pref.AppPreferences;

import dialog.DialogFactory;
import dialog.ErrorDialog;

import mainmenu.drawer.DrawerMenuHandler;

import sorting.DatabaseHelper;

import kotlin.jvm.functions.Function0;

public final class DispatchFunction implements Function0 {
    public final int selector;
    public final Object target;

    public DispatchFunction(Object target, int i) {
        this.selector = i;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            // This branch returns a DatabaseHelper over the repository's database only when
            // createTables succeeds, and null otherwise.
            case 0:
                DatabaseHelper databaseHelper = new DatabaseHelper(((SurahRepositoryImpl) this.target).database);
                if (databaseHelper.createTables()) {
                    return databaseHelper;
                }
                return null;
            case 1:
                return new ErrorDialog(((DrawerMenuHandler) this.target).activity, new DialogFactory.DialogBuilder());
            case 2:
                return SelectQariBottomSheet.createQariSelectionDeniedDialog((SelectQariBottomSheet) this.target);
            case 3:
                return AppPreferences.getInstance((Context) ((io.sentry.internal.debugmeta.c_2) this.target).a);
            // Every selector other than 0 to 3 ends up here.
            default:
                return PlaySound.createStoragePermissionManager((PlaySound) this.target);
        }
    }
}
