/*
 * Builds the objects each activity screen needs, and hands out the view-model and fragment
 * builders for one activity. It keeps the application component, the retained component and the
 * activity. Each inject method fills a screen's fields from small create methods, which make a new
 * dialog, keyboard helper or other helper on every call. View-model requests go through
 * createViewModelKeyMap and a fresh ViewModelComponentImpl, and fragment requests go through
 * FragmentCBuilder. Only inject(HomeActivity) reads the activity as a FragmentActivity, through
 * activityProvider.
 */
package app.di2;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.prilavel.aparat.ui.activity.DialogActivity;
import com.prilavel.aparat.ui.activity.DialogActivity_MembersInjector;
import com.prilavel.download.ui.activity.DownloadActivity;
import com.prilavel.download.ui.selectSure.activity.SelectSureActivity;
import com.prilavel.download.ui.selectSure.activity.SelectSureActivityMembersInjector;
import com.prilavel.welnoria.WelnoriaActivity;
import com.prilavel.home.ui.activity.HomeActivity;
import com.prilavel.news.ui.chart.ChartActivity;
import com.prilavel.news.ui.chart.ErrorDialogInjector;
import com.prilavel.news.ui.detail.ContentNewsActivity;
import com.prilavel.news.ui.detail.ContentNewsActivity_MembersInjector;
import com.prilavel.news.ui.list.ShowNewsActivity;
import com.prilavel.news.ui.list.ShowNewsActivityMembersInjector;
import com.prilavel.payment.PaymentActivity;
import com.prilavel.payment.consumeproduct.util.ProductsConsumeProcess;
import com.prilavel.payment.login.ui.login.LoginViewModel_HiltModules;
import com.prilavel.payment.login.ui.otp.OtpViewModel_HiltModules;
import com.prilavel.payment.main.ui.PaymentViewModel_HiltModules;
import com.prilavel.permission.general.setting.activity.SettingPermissionActivity;
import com.prilavel.search.ui.SearchActivity;
import com.prilavel.selectdirectory.activity.SelectDirectoryActivity;
import com.prilavel.selectdirectory.activity.SelectDirectoryActivity_MembersInjector;
import com.prilavel.ticket.ui.sendticket.NewTicketActivity;

import java.util.Map;

import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import app.config4.KeyboardHelper;
import contentpath.ContentPathAtOpeningApp;
import dialog.DialogFactory;
import dialog.ErrorDialog;
import dialog.InfoDialog;
import dialog.InfoDialog2;
import dialog.WarningDialog;
import factories.HiltViewModelFactories;
import helper.AppHelper;
import app.di3.MemoizingProvider;
import app.di3.ScopedProvider;
import app.update3.RepositoryHolder;
import ui.showcase.ShowcaseClickListener;
import app.update.UpdateController;
import app.update.UpdateDialogPresenter;
import device.DeviceUtils;
public final class ActivityComponentImpl extends ActivityInjectorBase {
    /**
     * Application-wide component. The inject methods read activityModule.context from it and call
     * createRepositoryHolder on it.
     */
    public final ApplicationComponentImpl singletonImpl;
    public final ActivityComponentImpl self = this;
    /**
     * Passed on as the retained-scope parent to each ViewModelComponentImpl and FragmentCBuilder
     * that this component makes.
     */
    public final SingletonComponentImpl activityRetainedImpl;
    /**
     * The activity being injected. Every dialog made here is bound to it, so one instance of this
     * component serves a single activity.
     */
    public final Activity activity;
    /**
     * Typed as ScopedProvider but holds the MemoizingProvider set up in the constructor. Its
     * delegate, ActivityProvider, casts the activity and throws IllegalStateException when it is
     * not a FragmentActivity.
     */
    public final ScopedProvider<FragmentActivity> activityProvider;

    public ActivityComponentImpl(ApplicationComponentImpl applicationComponentImpl, SingletonComponentImpl singletonComponentImpl, Activity activity) {
        this.singletonImpl = applicationComponentImpl;
        this.activityRetainedImpl = singletonComponentImpl;
        this.activity = activity;
        ActivityProvider<FragmentActivity> provider = new ActivityProvider<>(this);
        // The MemoizingProvider fields are assigned directly rather than through a constructor:
        // instance starts at the UNINITIALIZED marker, and delegate is the ActivityProvider made
        // just above.
        MemoizingProvider<FragmentActivity> memoizingProvider = new MemoizingProvider<>();
        memoizingProvider.instance = MemoizingProvider.UNINITIALIZED;
        memoizingProvider.delegate = provider;
        this.activityProvider = memoizingProvider;
    }

    @Override
    public final HiltViewModelFactories.FactoryParams createViewModelComponentBuilder() {
        // Each call builds a new key map and a new ViewModelComponentImpl, so neither is reused
        // between calls. Both requests still share the same two parent components.
        Map<Class<?>, Boolean> keyMap = createViewModelKeyMap();
        ViewModelComponentImpl component = new ViewModelComponentImpl(singletonImpl, activityRetainedImpl);
        return new HiltViewModelFactories.FactoryParams(keyMap, component);
    }

    @Override
    public void attachTo(SettingPermissionActivity settingPermissionActivity) {
        // Only the warning dialog is set. As with every create call here, it is a new
        // WarningDialog bound to this activity.
        settingPermissionActivity.warningDialog = createWarningDialog();
    }

    @Override
    public void inject(DialogActivity dialogActivity) {
        DialogActivity_MembersInjector.injectCancelDownloadDialog(dialogActivity, createWarningDialog());
    }

    @Override
    public void injectChartActivity(ChartActivity chartActivity) {
        ErrorDialogInjector.injectErrorDialog(chartActivity, createErrorDialog());
    }

    @Override
    public void injectContentNews(ContentNewsActivity contentNewsActivity) {
        ContentNewsActivity_MembersInjector.injectErrorDialog(contentNewsActivity, createErrorDialog());
        // The error and info dialogs are separate objects, each with its own DialogBuilder.
        ContentNewsActivity_MembersInjector.injectInfoDialog(contentNewsActivity, createInfoDialog());
    }

    @Override
    public void injectNewTicketActivity(NewTicketActivity newTicketActivity) {
        newTicketActivity.warningDialog = createWarningDialog();
        newTicketActivity.errorDialog = createErrorDialog();
    }

    @Override 
    public void bindActivity(WelnoriaActivity welnoriaActivity) {
        // Only a fresh ShowcaseClickListener.Builder is set; no dialog and no activity is passed
        // to it.
        welnoriaActivity.builder = new ShowcaseClickListener.Builder();
    }

    /**
     * PaymentActivity gets no members from this component. The empty body still meets the method
     * its injector interface declares.
     */
    @Override 
    public void injectPaymentActivity(PaymentActivity paymentActivity) {
    }

    /**
     * DownloadActivity receives nothing from this component.
     */
    @Override
    public void injectDownloadActivity(DownloadActivity downloadActivity) {
    }

    @Override 
    public void injectSearchActivity(SearchActivity searchActivity) {
        // The keyboard helper is built from the application context, not from the activity; see
        // createKeyboardManager.
        searchActivity.keyBoardManager = createKeyboardManager();
    }

    @Override
    public void injectShowNews(ShowNewsActivity showNewsActivity) {
        ShowNewsActivityMembersInjector.injectWarningDialog(showNewsActivity, createWarningDialog());
        ShowNewsActivityMembersInjector.injectErrorDialog(showNewsActivity, createErrorDialog());
        ShowNewsActivityMembersInjector.injectInfoDialog(showNewsActivity, createInfoDialog());
        // This yields two distinct WarningDialog objects, one set through the members injector and
        // one in notificationPermissionDialog, because each createWarningDialog call builds a new
        // one.
        showNewsActivity.notificationPermissionDialog = createWarningDialog();
    }

    @Override 
    public void injectActivity(SelectDirectoryActivity selectDirectoryActivity) {
        SelectDirectoryActivity_MembersInjector.injectErrorDialog(selectDirectoryActivity, createErrorDialog());
        // The success-found-folder slot takes an InfoDialog2 from createDirectoryDialog, and this
        // is the only caller of that method.
        SelectDirectoryActivity_MembersInjector.injectSuccessFoundFolderDialog(selectDirectoryActivity, createDirectoryDialog());
    }

    @Override
    public void injectActivity(SelectSureActivity selectSureActivity) {
        SelectSureActivityMembersInjector.injectWarningDialog(selectSureActivity, createWarningDialog());
        SelectSureActivityMembersInjector.injectInfoDialog(selectSureActivity, createInfoDialog());
        SelectSureActivityMembersInjector.injectErrorDialog(selectSureActivity, createErrorDialog());
        // As in injectShowNews, notificationPermissionDialog gets a second WarningDialog, separate
        // from the one injected two lines above.
        selectSureActivity.notificationPermissionDialog = createWarningDialog();
    }

    @Override
    public void inject(HomeActivity homeActivity) {
        // For a HomeActivity that is not a FragmentActivity, this throws IllegalStateException
        // before any field is set, since it is the first step.
        FragmentActivity activity = activityProvider.get();
        InfoDialog infoDialog = createInfoDialog();
        // ProductsConsumeProcess gets the same activity twice: once as a plain Activity and once
        // as the FragmentActivity from the provider.
        homeActivity.productsConsumeProcess = new ProductsConsumeProcess(this.activity, activity, infoDialog);
        homeActivity.notificationPermissionDialog = createWarningDialog();
        // The cast needs the ActivityModule context to be a HiltBaseApplication, or it throws
        // ClassCastException. HiltBaseApplication builds the component with itself as that
        // context, so the cast holds for components made there.
        HiltBaseApplication application = (HiltBaseApplication) singletonImpl.activityModule.context;
        InfoDialog infoDialog2 = createInfoDialog();
        homeActivity.contentPathAtOpeningApp = new ContentPathAtOpeningApp(application, infoDialog2);
        homeActivity.infoDialog = createInfoDialog();
        homeActivity.warningDialog = createWarningDialog();
        // createRepositoryHolder is called three times in this method. The controller, the
        // presenter and updateMessageRepositoryHelper each take the result of a separate call.
        RepositoryHolder repositoryHolder = singletonImpl.createRepositoryHolder();
        RepositoryHolder repositoryHolder2 = singletonImpl.createRepositoryHolder();
        InfoDialog infoDialog3 = createInfoDialog();
        // The presenter is built first because UpdateController takes it as an argument. The four
        // createInfoDialog calls in this method give ProductsConsumeProcess,
        // ContentPathAtOpeningApp, the infoDialog field and the presenter a dialog each.
        UpdateDialogPresenter presenter = new UpdateDialogPresenter(this.activity, repositoryHolder2, infoDialog3);
        UpdateController controllerProvider = new UpdateController(this.activity, repositoryHolder, presenter);
        homeActivity.updatePromptConditionChecker = controllerProvider;
        homeActivity.updateMessageRepositoryHelper = singletonImpl.createRepositoryHolder();
    }

    /**
     * Each of the four dialog factories below builds a new dialog and a new
     * DialogFactory.DialogBuilder per call, so two fields or two injections never share a dialog.
     */
    public WarningDialog createWarningDialog() {
        return new WarningDialog(activity, new DialogFactory.DialogBuilder());
    }

    public ErrorDialog createErrorDialog() {
        return new ErrorDialog(activity, new DialogFactory.DialogBuilder());
    }

    public InfoDialog createInfoDialog() {
        return new InfoDialog(activity, new DialogFactory.DialogBuilder());
    }

    public InfoDialog2 createDirectoryDialog() {
        return new InfoDialog2(activity, new DialogFactory.DialogBuilder());
    }

    public KeyboardHelper createKeyboardManager() {
        // Uses the application from the ActivityModule context rather than the activity, with the
        // same cast as inject(HomeActivity).
        return new KeyboardHelper((HiltBaseApplication) singletonImpl.activityModule.context);
    }

    @Override
    public FragmentCBuilder fragmentComponentBuilder() {
        // Passes all three components, so the builder can reach the app, retained and activity
        // scopes.
        return new FragmentCBuilder(singletonImpl, activityRetainedImpl, this);
    }

    @Override
    public Map<Class<?>, Boolean> createViewModelKeyMap() {
        // 46 is the number of entries put below. The check and the builder's expected size are
        // written separately, and both should follow the list when entries are added or removed.
        DeviceUtils.checkNonNegative(46, "expectedSize");
        MapBuilder<String, Boolean> builder = MapBuilder.newMapBuilder(46);
        // Most values are true. The login, OTP and payment view models instead take their values
        // from their own KeyModule.provide().
        Boolean trueValue = true;
        builder.put("com.prilavel.setting.ui.activeDeviceGuide.ActiveDeviceGuideViewModel", trueValue);
        builder.put("com.prilavel.telralor.ui.personal.addNewTelralor.mainFragment.AddPersonalTelralorSharedViewModel", trueValue);
        builder.put("com.prilavel.telralor.ui.group.archiveGroupTelralor.bottomSheet.ArchiveGroupTelralorItemMenuBottomSheetViewModel", trueValue);
        builder.put("com.prilavel.telralor.ui.group.archiveGroupTelralor.ArchiveGroupTelralorViewModel", trueValue);
        builder.put("com.prilavel.quickSettingBottomSheet.display.base.BaseDisplaySettingViewModel", trueValue);
        builder.put("com.prilavel.quickSettingBottomSheet.sound.BaseSoundSettingTabViewModel", trueValue);
        builder.put("com.prilavel.quranShow.tafsir.ui.htmlTafsir.CommentHtmlViewModel", trueValue);
        builder.put("com.prilavel.quranShow.quran.draw.ui.quran.DrawQuranViewModel", trueValue);
        builder.put("com.prilavel.quranShow.tafsir.ui.drawTafsir.fragment.DrawTafsirViewModel", trueValue);
        builder.put("com.prilavel.quranShow.translate.ui.fragment.DrawTranslateViewModel", trueValue);
        builder.put("com.prilavel.welnoria.WelnoriaViewModel", trueValue);
        builder.put("com.prilavel.telralor.ui.favoriteTelralor.FavoriteTelralorListViewModel", trueValue);
        builder.put("com.prilavel.jalledex.ui.activity.JalleDexViewModel", trueValue);
        builder.put("com.prilavel.quranShow.quran.font.ui.bottomSheet.FontQuranLongPressViewModel", trueValue);
        builder.put("com.prilavel.quranShow.quran.font.ui.FontQuranSharedViewModel", trueValue);
        builder.put("com.prilavel.search.ui.searchTabs.fontQuran.FontQuranTabViewModel", trueValue);
        builder.put("com.prilavel.download.ui.freeSounds.FreeSoundsViewModel", trueValue);
        builder.put("com.prilavel.telralor.ui.group.groupTelralorList.bottomSheet.menuBottomSheet.GroupTelralorItemMenuBottomSheetViewModel", trueValue);
        builder.put("com.prilavel.telralor.ui.group.groupTelralorList.GroupTelralorListViewModel", trueValue);
        builder.put("com.prilavel.home.ui.activity.HomeActivityViewModel", trueValue);
        builder.put("com.prilavel.home.ui.homeFragment.HomeFragmentViewModel", trueValue);
        builder.put("com.prilavel.telralor.ui.telralorMainPage.TelralorMainPageViewModel", trueValue);
        builder.put("com.prilavel.telralor.ui.personal.telralorReport.TelralorReportViewModel", trueValue);
        builder.put("com.prilavel.payment.login.ui.login.LoginViewModel", LoginViewModel_HiltModules.KeyModule.provide());
        builder.put("com.prilavel.setting.ui.manageActiveDevices.ManageActiveDevicesViewModel", trueValue);
        builder.put("com.prilavel.telralor.ui.myTelralor.MyTelralorViewModel", trueValue);
        builder.put("com.prilavel.telralor.ui.group.suggestNewTelralor.mySuggestionTelralorList.MySuggestionTelralorListViewModel", trueValue);
        builder.put("com.prilavel.ticket.ui.sendticket.NewTicketViewModel", trueValue);
        builder.put("com.prilavel.payment.login.ui.otp.OtpViewModel", OtpViewModel_HiltModules.KeyModule.provide());
        builder.put("com.prilavel.telralor.ui.group.groupTelralorList.bottomSheet.participateTelralorBottomSheet.ParticipateTelralorBottomSheetViewModel", trueValue);
        builder.put("com.prilavel.payment.main.ui.PaymentViewModel", PaymentViewModel_HiltModules.KeyModule.provide());
        builder.put("com.prilavel.personalInfo.ui.PersonalInfoViewModel", trueValue);
        builder.put("com.prilavel.telralor.ui.personal.personalTelralorList.bottomSheet.PersonalTelralorItemMenuBottomSheetViewModel", trueValue);
        builder.put("com.prilavel.telralor.ui.personal.personalTelralorList.PersonalTelralorViewModel", trueValue);
        builder.put("com.prilavel.profile.ui.ProfileViewModel", trueValue);
        builder.put("com.prilavel.quranShow.quran.QuranActivityViewModel", trueValue);
        builder.put("com.prilavel.search.ui.searchTabs.drawQuran.ui.QuranTabViewModel", trueValue);
        builder.put("com.prilavel.search.ui.SearchActivityViewModel", trueValue);
        builder.put("com.prilavel.search.ui.searchTabs.tarjometafsir.SearchTarjomeTafsirViewModel", trueValue);
        builder.put("com.prilavel.jalledex.ui.bottomSheet.SelectQariBottomSheetViewModel", trueValue);
        builder.put("com.prilavel.search.ui.searchTabs.tarjometafsir.bottomsheet.SelectTranslatorCommentatorViewModel", trueValue);
        builder.put("com.prilavel.splash.ui.SplashActivityViewModel", trueValue);
        builder.put("com.prilavel.telralor.ui.group.suggestNewTelralor.suggestTelralor.SuggestNewTelralorViewModel", trueValue);
        builder.put("com.prilavel.quranShow.tafsir.ui.TafsirActivityViewModel", trueValue);
        builder.put("com.prilavel.ticket.ui.ticketchatscreen.TicketChatViewModel", trueValue);
        builder.put("com.prilavel.ticket.ui.TicketListViewModel", trueValue);
        // Keys are fully qualified class names held as strings. LazyClassKeyMap.of wraps them so
        // the returned map is looked up by Class, matching the Map<Class<?>, Boolean> return type.
        Map<String, Boolean> map = builder.build();
        return LazyClassKeyMap.of(map);
    }

    @Override
    public ViewModelComponentImpl createViewModelComponent() {
        // Same pair of parents as createViewModelComponentBuilder, but this returns the bare
        // builder without a key map.
        SingletonComponentImpl singletonComponentImpl = activityRetainedImpl;
        ApplicationComponentImpl applicationComponentImpl = singletonImpl;
        return new ViewModelComponentImpl(applicationComponentImpl, singletonComponentImpl);
    }

    /**
     * Supplies this component's activity as T. It is reached through the MemoizingProvider that
     * activityProvider holds.
     */
    public static final class ActivityProvider<T> implements ScopedProvider<T> {
        public final ActivityComponentImpl activityRef;

        public ActivityProvider(ActivityComponentImpl activityComponentImpl) {
            this.activityRef = activityComponentImpl;
        }

        @Override
        public final T get() {
            // The activity is read on each get(), not when the provider is constructed.
            Activity activity = activityRef.activity;
            FragmentActivity fragmentActivity;
            try {
                fragmentActivity = (FragmentActivity) activity;
            } catch (ClassCastException ex) {
                // A failed cast becomes an IllegalStateException naming the activity, with the
                // ClassCastException kept as its cause. A null activity passes the cast and
                // reaches checkNotNull.
                throw new IllegalStateException("Expected activity to be a FragmentActivity: " + activity, ex);
            }
            AppHelper.checkNotNull(fragmentActivity);
            // Unchecked cast. The only instance here is created with T as FragmentActivity.
            return (T) fragmentActivity;
        }
    }

    public static final class ProviderIds {
        public static final int PROVIDER_INDEX = 0;
    }
}
