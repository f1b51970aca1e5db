/*
 * Adapts one Callback type to eight screen handlers. The kind fixed at construction picks which
 * static method receives the stored target and the value, and the handler's result is returned as
 * is.
 */
package ui.dispatch;

import com.prilavel.bottomSheets.SelectedItemModel;
import com.prilavel.core.ConsumableValue;
import com.prilavel.telralor.ui.favoriteTelralor.TelralorListFavoriteFragment;
import com.prilavel.telralor.ui.personal.addNewTelralor.telralorPlaning.NewTelralorPageTwoNew;
import com.prilavel.payment.login.data.model.LogoutState;
import com.prilavel.personalInfo.ui.PersonalInfoFragment;
import com.prilavel.profile.ui.ProfileFragment;
import com.prilavel.quranShow.tafsir.ui.drawTafsir.fragment.DrawTafsirFragment;
import com.prilavel.quranShow.translate.ui.fragment.DrawTranslateFragment;
import com.prilavel.search.ui.searchTabs.tarjometafsir.SearchTarjomeTafsirFragment;
import com.prilavel.splash.ui.SplashActivity;

import callbacks.Callback;

public final class ResultDispatcher implements Callback {
    public final int kind;
    public final Object target;

    public ResultDispatcher(final Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(final Object value) {
        // Each kind expects its own value type: Boolean for 0 and 3, ConsumableValue for 1 and 2,
        // LogoutState for 4 and String for 5 and 6. A mismatch throws ClassCastException here
        // rather than at construction.
        switch (this.kind) {
            case 0:
                return SplashActivity.handleCanGoNext((SplashActivity) target, (Boolean) value);
            case 1:
                return TelralorListFavoriteFragment.observePaymentError((TelralorListFavoriteFragment) target, (ConsumableValue) value);
            case 2:
                return DrawTafsirFragment.onMessageDownloadEvent((DrawTafsirFragment) target, (ConsumableValue) value);
            case 3:
                return DrawTranslateFragment.onInternetChanged((DrawTranslateFragment) target, (Boolean) value);
            case 4:
                return ProfileFragment.onLogoutStateChanged((ProfileFragment) target, (LogoutState) value);
            case 5:
                return NewTelralorPageTwoNew.onTelralorNameChanged((NewTelralorPageTwoNew) target, (String) value);
            case 6:
                return PersonalInfoFragment.phoneNumberChanged((PersonalInfoFragment) target, (String) value);
            // Kinds outside 0 to 6 all reach the search option handler, which expects a
            // SelectedItemModel.
            default:
                return SearchTarjomeTafsirFragment.onOptionSelected((SearchTarjomeTafsirFragment) target, (SelectedItemModel) value);
        }
    }
}
