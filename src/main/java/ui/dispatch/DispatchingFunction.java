/*
 * Adapts one Callback type to several screens. The kind fixed at construction picks which static
 * handler invoke calls, passing the stored target and the incoming value cast to that handler's
 * parameter types. The handler's result is returned unchanged.
 */
package ui.dispatch;

import com.prilavel.core.ConsumableValue;
import com.prilavel.home.ui.homeFragment.HomeFragment;
import com.prilavel.telralor.ui.favoriteTelralor.TelralorListFavoriteFragment;
import com.prilavel.telralor.ui.group.suggestNewTelralor.suggestTelralor.SuggestNewTelralorFragment;
import com.prilavel.media.ui.MediaFragment;
import com.prilavel.payment.consumeproduct.data.model.ActiveSubscription;
import com.prilavel.quranShow.translate.ui.fragment.DrawTranslateFragment;
import com.prilavel.splash.ui.SplashActivity;

import callbacks.Callback;

public final class DispatchingFunction implements Callback {
    public final int kind;
    public final Object target;

    public DispatchingFunction(final Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(final Object value) {
        // target and value must match the kind, otherwise the casts throw ClassCastException when
        // invoked. Kinds 0 to 4 have their own handlers, and any other number, negative ones
        // included, reaches the HomeFragment handler with an Integer.
        switch (this.kind) {
            case 0:
                return SplashActivity.handleSubscriptionState((SplashActivity) target, (ActiveSubscription) value);
            case 1:
                return TelralorListFavoriteFragment.observeInternetError((TelralorListFavoriteFragment) target, (ConsumableValue) value);
            case 2:
                return DrawTranslateFragment.observeDownloadState((DrawTranslateFragment) target, (ConsumableValue) value);
            case 3:
                return MediaFragment.openBrowserAction((MediaFragment) target, (String) value);
            case 4:
                return SuggestNewTelralorFragment.onLoginRequiredState((SuggestNewTelralorFragment) target, (ConsumableValue) value);
            default:
                return HomeFragment.onNewsCountChanged((HomeFragment) target, (Integer) value);
        }
    }
}
