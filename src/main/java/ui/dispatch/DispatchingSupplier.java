/*
 * A Kotlin Function0 whose kind, fixed at construction, picks which object invoke produces from
 * the stored target. Kinds 0 to 3 each delegate to a single call, and any other kind returns the
 * shared TafsirController.
 */
package ui.dispatch;

import com.prilavel.payment.pay.util.market.subscription.SubscriptionPayment;
import com.prilavel.quranShow.tafsir.ui.drawTafsir.fragment.DrawTafsirFragment;
import com.prilavel.setting.pref.AppPreferences;
import com.prilavel.splash.ui.SplashActivityViewModel;

import app.di2.HiltBaseApplication;
import app.di4.ComponentProvider;
import app.registration.RegistrationLoader;
import app.surah.data.SurahRepositoryImpl;
import tafsir.TafsirController;
import kotlin.jvm.functions.Function0;

public final class DispatchingSupplier implements Function0<Object> {
    public final int kind;
    public final Object target;

    public DispatchingSupplier(final Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return SplashActivityViewModel.getPreferenceOf((SplashActivityViewModel) target);
            }
            case 1: {
                return SubscriptionPayment.createErrorDialog((SubscriptionPayment) target);
            }
            case 2: {
                return DrawTafsirFragment.onShareSelectionClick((DrawTafsirFragment) target);
            }
            case 3: {
                return AppPreferences.getInstance(((SurahRepositoryImpl) target).database);
            }
            default: {
                // Here target must be a ComponentProvider, and its component becomes the
                // controller's application.
                HiltBaseApplication app = ((ComponentProvider) target).component;
                // the shared controller is created once and then reused
                if (TafsirController.instance == null) {
                    TafsirController created = new TafsirController();
                    created.application = app;
                    // Registration is loaded only on the call that creates the controller, before
                    // the controller is stored in the static field.
                    new RegistrationLoader(app).loadRegistration();
                    TafsirController.instance = created;
                }
                TafsirController controller = TafsirController.instance;
                // The application is reassigned on every call, so the latest caller's component
                // replaces the one set at creation.
                controller.application = app;
                return controller;
            }
        }
    }
}
