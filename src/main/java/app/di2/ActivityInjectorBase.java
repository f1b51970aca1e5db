/*
 * Gathers into one abstract type the listed activity-level injector and callback interfaces,
 * together with Hilt's ActivityComponent, its view-model and fragment-builder entry points, and
 * GeneratedComponent. It declares no members itself. ActivityComponentImpl extends it and
 * implements the declared methods, such as inject(HomeActivity) and fragmentComponentBuilder.
 */
package app.di2;

import com.prilavel.payment.PaymentActivity_GeneratedInjector;

import com.prilavel.aparat.ui.activity.DialogActivityComponent;
import com.prilavel.download.ui.selectSure.activity.SelectSureActivityInjector;
import com.prilavel.jalledex.ui.activity.JalleDexActivityComponent;
import com.prilavel.home.ui.activity.HomeActivityComponent;
import com.prilavel.news.ui.chart.ChartComponent;
import com.prilavel.news.ui.detail.ContentNewsComponent;
import com.prilavel.news.ui.list.ShowNewsComponent;
import com.prilavel.quranShow.quran.QuranComponent;
import com.prilavel.quranShow.tafsir.ui.TafsirActivityComponent;
import com.prilavel.quranShow.translate.ui.TranslateMarker;
import com.prilavel.selectdirectory.activity.SelectDirectoryComponent;

import activityinject.ActivityInjector;
import dagger.hilt.internal.GeneratedComponent;
import welnoria.WelnoriaCallback;
import factories.HiltViewModelFactories;
import notification.NotificationClickHandlerComponent;
import app.permission.SettingPermissionCallback;
import screen.ScreenInjector;
import searchscreen.SearchComponent;
import settingscreen.SettingScreenInjector;
import sound.SoundActivityComponent;
import ui.dispatch.SplashComponent;
import support.SupportComponent;
import ticketscreen.NewTicketActivityInjector;

/**
 * Because one object implements all these interfaces, code holding the activity component can cast
 * it to any one of them. Adding a screen's injector here forces the concrete ActivityComponentImpl
 * to implement that interface's methods before it compiles.
 */
public abstract class ActivityInjectorBase implements
        DialogActivityComponent,
        ActivityInjector,
        SelectSureActivityInjector,
        WelnoriaCallback,
        JalleDexActivityComponent,
        NotificationClickHandlerComponent,
        HomeActivityComponent,
        ChartComponent,
        ContentNewsComponent,
        ShowNewsComponent,
        ScreenInjector,
        PaymentActivity_GeneratedInjector,
        SettingPermissionCallback,
        SoundActivityComponent,
        QuranComponent,
        TafsirActivityComponent,
        TranslateMarker,
        SearchComponent,
        SelectDirectoryComponent,
        SettingScreenInjector,
        SplashComponent,
        SupportComponent,
        NewTicketActivityInjector,
        HiltViewModelFactories.ActivityEntry,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        dagger.hilt.android.components.ActivityComponent,
        GeneratedComponent {
}
