/*
 * Hub screen for the telralor features: a pie chart of personal and group counts, links to list
 * screens, and an add menu behind a floating button. On view creation it reads the page type from
 * its arguments and forwards to the matching screen, or for Amar_Telralor starts the statistics
 * check, then resets the stored type to the main one. The view model comes from a lazy built in
 * the constructor, and observers registered in setupView react to its loading, error, link and
 * chart data. The host must be a HomeActivity.
 */
package com.prilavel.telralor.ui.fragment.telralorMainPage;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;

import com.github.mikephil.charting.charts.PieChart;
import com.prilavel.hablolmatin.R;
import com.prilavel.hablolmatin.databinding.FragmentTelralorMainPageBinding;
import com.prilavel.home.ui.activity.HomeActivity;
import com.prilavel.telralor.group.archiveGroupTelralor.GroupArchiveTelralor;
import com.prilavel.telralor.group.groupTelralorList.GroupTelralorListFragment;
import com.prilavel.telralor.group.suggestNewTelralor.mySuggestionTelralorList.MySuggestionTelralorListFragment;
import com.prilavel.telralor.group.suggestNewTelralor.suggestTelralor.SuggestNewTelralorFragment;
import com.prilavel.telralor.personal.addNewTelralor.mainFragment.AddPersonalTelralorFragment;
import com.prilavel.telralor.personal.personalTelralorList.PersonalTelralorFragment;
import com.prilavel.telralor.ui.fragment.favoriteTelralor.TelralorListFavoriteFragment;
import com.prilavel.telralor.ui.fragment.myTelralor.MyTelralorFragment;
import com.prilavel.payment.PaymentActivity;

import toolbar.ToolbarBuilderHost.ToolbarBuilder;

import apps.AppConfig;
import apps.PermissionHelper;

import navigation.FragmentNavigator;

import connection.ErrorDialogBuilder;
import com.prilavel.core.dialog.MessageDialog;
import chart.ChartUtil;
import bus.EventBus;
import events.AnalyticsEvent;
import prefs.PreferenceStore;
import chartmodel.ChartCounts;
import config.StoreConfig;
import disposable.DisposableBag;
import auth.AuthType;

/**
 * Hub page for the telralor features. When it is opened with a page type other than the main one, it
 * forwards straight to the matching screen.
 */
@AndroidEntryPoint
public final class TelralorMainPageFragment extends BaseBindFragment<TelralorMainPageViewModel>
        implements View.OnClickListener {

    /**
     * Argument key for optional url data, read once in initBundle into urlData; newInstance writes
     * it only when non-null.
     */
    public static final String KEY_URL_DATA = "urlData";
    /**
     * Page type values are read from KEY_FRAGMENT. manageTelralorPage has no case for MAIN_Khtam or
     * Amar_Telralor, so these two never navigate through it.
     */
    public static final int MAIN_Khtam = 1;
    public static final int Popular_Telralor = 2;
    public static final int Amar_Telralor = 3;
    public static final int Personal_Telralor = 4;
    public static final int Group_New_Telralor = 5;

    public static final int SUGGEST_Telralor = 6;
    public static final int FAVORITE_Telralor = 7;
    public static final int ARCHIVE_GROUP_Telralor = 8;
    public static final int Edit_TELRALOR = 9;
    /**
     * Argument key for the id to edit, read only by the Edit_TELRALOR case of manageTelralorPage.
     */
    public static final String KEY_TelralorId = "telralorId";
    /**
     * Holds the integer page type in fragment arguments; checkAuthForOpenStatisticsAndInfo also
     * reuses this key as an intent extra with string values.
     */
    public static final String KEY_FRAGMENT = "keyFragment";
    public static final Companion Companion = new Companion();

    /**
     * Set in getBindView; every method that touches views reads it, so none of them may run before
     * inflation.
     */
    private FragmentTelralorMainPageBinding mBinding;
    /**
     * Overwritten by initBundle on each view creation, so this default matters only before that.
     */
    private int pageType = MAIN_Khtam;
    private String urlData;
    @Inject
    public ChartUtil chartUtil;
    @Inject
    public ToolbarBuilder builder;
    /**
     * Opened with ACTION_VIEW by openBabTelralor when the app checked there is installed.
     */
    private final String BOB_TELRALOR_URI = "babonnaeim://telralor";
    /**
     * Holds the event-bus subscription made in setUpObservers until onDestroy disposes it.
     */
    private final DisposableBag disposables = new DisposableBag();
    /**
     * Resolved on the first requireViewModel call; later calls get the same view model instance.
     */
    private final Lazy viewModelDelegate;

    /**
     * Builds the view-model lazy without creating anything; the owner resolves to this fragment,
     * so the view model is kept in this fragment's own ViewModelStore. LazyThreadSafetyMode.NONE
     * skips locking, so the owner lazy is not meant for concurrent first access.
     */
    public TelralorMainPageFragment() {
        // one shared owner lazy feeds the store, extras and factory providers
        Lazy ownerLazy = LazyKt.lazy(
                LazyThreadSafetyMode.NONE,
                new ViewModelStoreOwnerProvider(
                        new FragmentProvider(this)
                )
        );
        // createViewModelLazy defers the store, extras and factory lookups until getValue is first
        // called.
        viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(TelralorMainPageViewModel.class),
                new ViewModelStoreProvider(ownerLazy),
                new CreationExtrasProvider(ownerLazy),
                new ViewModelFactoryProvider(this, ownerLazy)
        );
    }

    /**
     * setupView needs getBindView to have run first, because setInClicks and the later steps use
     * mBinding; the chart request is sent before the observers are registered.
     */
    @Override
    public void setupView() {
        setUpToolbar();
        setInClicks();
        getChartData();
        setUpObservers();
    }

    @NonNull
    @Override
    public ViewBinding getBindView() {
        // Inflated without a parent; the binding is kept in mBinding for all later view access and
        // is also returned to the base class.
        mBinding = FragmentTelralorMainPageBinding.inflate(getLayoutInflater(), null, false);
        return mBinding;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_telralor_main_page;
    }

    @Override
    public TelralorMainPageViewModel getViewModel() {
        return requireViewModel();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows the bottom navigation on every view creation; forwarding below hides it again
        // through navigateToFragment.
        showBottomNavigation();
        initBundle();
        // Resets the stored page type right after reading it, so a later view creation on the same
        // instance reads MAIN_Khtam and the forwarding is not repeated; urlData and the telralor
        // id stay in the arguments.
        if (getArguments() != null) getArguments().putInt(KEY_FRAGMENT, MAIN_Khtam);

        // Amar_Telralor runs the statistics auth check instead of switching screens.
        if (pageType == Amar_Telralor) {
            checkAuthForOpenStatisticsAndInfo();
        } else {
            // An unmatched type returns null, which leaves the hub shown with its bottom
            // navigation visible.
            Fragment fragment = manageTelralorPage(pageType, urlData);
            if (fragment != null) {
                navigateToFragment(fragment, true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the 45-to-0 rotation on each resume, so the button ends upright even if it was left
        // at 45 degrees.
        rotateFabAddTelralor(45f, 0f);
    }

    private void initBundle() {
        // getInt yields 0 when KEY_FRAGMENT is missing, a value that matches no page type, so
        // nothing is forwarded.
        pageType = getArguments() != null ? getArguments().getInt(KEY_FRAGMENT) : MAIN_Khtam;
        urlData = getArguments() != null ? getArguments().getString(KEY_URL_DATA) : null;
    }

    /**
     * Maps a page type to its target screen. The message is only used for Group_New_Telralor.
     */
    private Fragment manageTelralorPage(int keyFragment, String message) {
        Fragment fragment = null;
        switch (keyFragment) {
            case Popular_Telralor:/*2*/
                // Popular passes null, while Group_New_Telralor passes the url data through.
                fragment = GroupTelralorListFragment.Companion.a(null);
                break;
            case Personal_Telralor: {/*4*/
                PersonalTelralorFragment.Companion.getClass();
                fragment = new PersonalTelralorFragment();
                break;
            }
            case Group_New_Telralor:/*5*/
                fragment = GroupTelralorListFragment.Companion.a(message);
                break;
            case SUGGEST_Telralor:/*6*/
                // Passes 0 here, while openMySuggestion passes 1, so the two entries open the
                // suggestion list with different arguments.
                fragment = MySuggestionTelralorListFragment.Companion.a(0);
                break;
            case FAVORITE_Telralor: {/*7*/
                TelralorListFavoriteFragment.Companion.getClass();
                fragment = new TelralorListFavoriteFragment();
                Bundle bundle = new Bundle();
                // The key "type telralor" with value 1 is repeated in openFavoriteTelralor, so both must
                // change together.
                bundle.putInt("type telralor", 1);
                fragment.setArguments(bundle);
                break;
            }
            case Edit_TELRALOR: {/*9*/
                // Defaults to 0 when the id is absent. openAddPersonalTelralor passes -1 instead.
                int telralorId = getArguments() != null ? getArguments().getInt(KEY_TelralorId, 0) : 0;
                // The id is passed on unchanged, so a caller must set KEY_TelralorId in the same
                // arguments as the Edit_TELRALOR type.
                fragment = AddPersonalTelralorFragment.Companion.b(telralorId);
                break;
            }
            case ARCHIVE_GROUP_Telralor: {/*8*/
                GroupArchiveTelralor.Companion.getClass();
                fragment = new GroupArchiveTelralor();
                break;
            }
        }
        return fragment;
    }

    /**
     * This fragment is the listener for all nine views, and onClick tells them apart by id.
     */
    private void setInClicks() {
        mBinding.tvMyTelralor.setOnClickListener(this);
        mBinding.tvMyGroupTelralor.setOnClickListener(this);
        mBinding.tvMarkTelralor.setOnClickListener(this);
        mBinding.tvMySuggestion.setOnClickListener(this);
        mBinding.tvZekrTelralor.setOnClickListener(this);
        mBinding.tvStatisticsAndInfo.setOnClickListener(this);
        mBinding.fabAddTelralor.setOnClickListener(this);
        mBinding.tvAddGroupTelralor.setOnClickListener(this);
        mBinding.tvAddPersonalTelralor.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Ids are checked against the bound views in order; an id matching none of them does
        // nothing.
        int id = view.getId();

        if (id == mBinding.tvMyTelralor.getId()) {
            openMyTelralor();
        } else if (id == mBinding.tvMyGroupTelralor.getId()) {
            openListTelralor();
        } else if (id == mBinding.tvMarkTelralor.getId()) {
            openFavoriteTelralor();
        } else if (id == mBinding.tvMySuggestion.getId()) {
            openMySuggestion();
        } else if (id == mBinding.tvZekrTelralor.getId()) {
            // The zekr entry opens the external app instead of a screen inside this one.
            openBabTelralor();
        } else if (id == mBinding.tvStatisticsAndInfo.getId()) {
            checkAuthForOpenStatisticsAndInfo();
        } else if (id == mBinding.fabAddTelralor.getId()) {
            // The floating button toggles the add menu instead of navigating.
            showAndHideAddMenu();
        } else if (id == mBinding.tvAddPersonalTelralor.getId()) {
            openAddPersonalTelralor();
        } else if (id == mBinding.tvAddGroupTelralor.getId()) {
            openAddGroupTelralor();
        }
    }

    // open my telralor list
    private void openMyTelralor() {
        MyTelralorFragment.Companion.getClass();
        Fragment fragment = new MyTelralorFragment();
        navigateToFragment(fragment, true);
    }

    private void openListTelralor() {
        // Opens the group list with a null argument, the same call the Popular_Telralor page type
        // makes.
        Fragment fragment = GroupTelralorListFragment.Companion.a(null);
        navigateToFragment(fragment, true);
    }

    // open favorite telralor
    private void openFavoriteTelralor() {
        TelralorListFavoriteFragment.Companion.getClass();
        Fragment fragment = new TelralorListFavoriteFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type telralor", 1);
        fragment.setArguments(bundle);
        navigateToFragment(fragment, true);
    }

    private void openMySuggestion() {
        Fragment fragment = MySuggestionTelralorListFragment.Companion.a(1);
        navigateToFragment(fragment, true);
    }

    // open bab telralor
    private void openBabTelralor() {
        // Opens the external app through its telralor URI when it is installed. Otherwise it suggests
        // installing the app, except for store type 8, where nothing happens.
        if (AppConfig.getInstance().isAppInstalled(getContext(), PermissionHelper.appIds[1])) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(BOB_TELRALOR_URI));
            startActivity(intent);
        } else if (StoreConfig.getStoreType() != 8) {
            // Uses the same appIds[1] entry as the install check above, so both refer to one app.
            new PermissionHelper(getActivity()).suggestInstall(PermissionHelper.appIds[1]);
        }
    }

    // check authentication before open statistics and info page
    private void checkAuthForOpenStatisticsAndInfo() {
        // Signed in means the stored token is non-empty.
        boolean isFoundToken = !PreferenceStore.getInstance(mContext).getToken().isEmpty();
        // There are three outcomes: with no token the verify page opens with AuthType.PROFILE;
        // with a token but no personal info the personal page opens; only with both does it ask
        // the view model for the link.
        if (isFoundToken) {
            if (!PreferenceStore.getInstance(mContext).hasPersonalInfo()) {
                Intent intent = new Intent(mContext, PaymentActivity.class);
                intent.putExtra(KEY_FRAGMENT, "personal_fragment");
                intent.putExtra("check_permission_key", false);
                mContext.startActivity(intent);
            } else getStatisticsAndInfoLink();
        } else {
            AuthType authType = AuthType.PROFILE;
            Intent intent = new Intent(mContext, PaymentActivity.class);
            intent.putExtra(KEY_FRAGMENT, "verify_page");
            intent.putExtra("auth_type_key", authType);
            mContext.startActivity(intent);
        }
    }

    /**
     * Receives the address that the view model publishes after getStatisticsAndInfoLink asks for
     * it, then opens it through PermissionHelper.
     */
    private void openStatisticsAndInfo(String webAddress) {
        new PermissionHelper(requireActivity()).openLink(webAddress, requireActivity());
    }

    private void openAddGroupTelralor() {
        // Closes the menu and turns the button back before leaving, so the menu is not left open
        // on the hub.
        hideAddMenu();
        Fragment fragment = new SuggestNewTelralorFragment();
        navigateToFragment(fragment, true);
    }

    private void openAddPersonalTelralor() {
        // Passes -1 to the same factory method b that the Edit_TELRALOR case calls with the stored
        // id.
        hideAddMenu();
        Fragment fragment = AddPersonalTelralorFragment.Companion.b(-1);
        navigateToFragment(fragment, true);
    }

    private void navigateToFragment(Fragment fragment, boolean addToBackStack) {
        // The bottom navigation is hidden before the switch, even when the host cannot navigate;
        // no caller here passes this class, so it is hidden on every call.
        if (!(fragment instanceof TelralorMainPageFragment)) hideBottomNavigation();

        // Only a host implementing FragmentNavigator performs the switch; otherwise nothing more
        // happens.
        if (requireActivity() instanceof FragmentNavigator)
            ((FragmentNavigator) requireActivity()).onSwitch(fragment, addToBackStack, "", true);
    }

    /**
     * Casts without a check, so a host that is not a HomeActivity throws ClassCastException.
     */
    private void hideBottomNavigation() {
        ((HomeActivity) requireActivity()).hideBottomNavigation();
    }

    private void showBottomNavigation() {
        ((HomeActivity) requireActivity()).showBottomNavigation();
    }

    /**
     * Uses currView from the base class as the toolbar root, so the view must already exist; the
     * hub gets a title and no back button.
     */
    private void setUpToolbar() {
        builder.setRootView(currView);
        builder.title = getString(R.string.my_telralor);
        builder.showBackButton = false;
        builder.build();
    }

    private void setUpObservers() {
        requireViewModel().getLoading().observe(this, this::manageLoading);
        requireViewModel().getConnectionError().observe(this, this::showConnectionError);
        requireViewModel().getShowError().observe(this, this::showError);
        requireViewModel().getOpenStatisticsAndInfo().observe(this, this::openStatisticsAndInfo);
        // Chart results from getChartData arrive here and go to setUpChart, including the reloads
        // the event bus triggers.
        requireViewModel().getTelralorChartLivedata().observe(this, this::setUpChart);

        // Re-requests chart data whenever the bus posts key "telralor_chart_type" with value
        // "update". The subscription is disposed in onDestroy.
        disposables.add(EventBus.getInstance().subscribe(event -> handleChartTypeUpdate(this, event)));
    }

    /**
     * Static, with the fragment passed in explicitly; both key and value must match exactly, and
     * Objects.equals treats a null key or value as no match.
     */
    private static void handleChartTypeUpdate(TelralorMainPageFragment telralorMainPageFragment, AnalyticsEvent analyticsEvent) {
        if (Objects.equals(analyticsEvent.key, "telralor_chart_type") && Objects.equals(analyticsEvent.value, "update"))
            telralorMainPageFragment.getChartData();
    }

    private void setUpChart(ChartCounts chartCounts) {
        // A personalCount of -1 hides the chart container; any other value, including 0, redraws
        // the chart.
        if (chartCounts.personalCount != -1) {
            PieChart chart = mBinding.chart;
            // The chart is cleared first, so each update replaces the previous data.
            chart.clear();
            chart.setDrawHoleEnabled(true);
            chart.setHoleRadius(75);
            // The center text shows the total: with 3 personal and 5 group entries, the string
            // gets 8.
            chart.setCenterText(chart.getResources().getString(R.string.mTelralorChartTitle, (chartCounts.personalCount + chartCounts.groupCount)));
            chart.setDrawCenterText(true);
            // getDimension returns pixels, so it is converted back to dp for the text size.
            chart.setCenterTextSize(mContext.getResources().getDimension(R.dimen.ll_header_padding) / mContext.getResources().getDisplayMetrics().density);
            chart.setCenterTextColor(ContextCompat.getColor(requireContext(), R.color.default_gray_color));
            chart.setDrawCenterText(true);
            chart.setCenterTextTypeface(getTypeFace());
            // Offsets are left, top, right and bottom, giving 10 above and 5 on the right and
            // bottom.
            chart.setExtraOffsets(0, 10, 5, 5);
            // With touch and the legend off, the chart is display-only, and the two counts are
            // shown in text views instead.
            chart.setTouchEnabled(false);
            chart.getLegend().setEnabled(false);
            mBinding.clChart.setVisibility(View.VISIBLE);
            chart.setUsePercentValues(false);
            chart.setDescription(null);
            // The pie is built from the same two counts that the text views show.
            chart.setData(getChartUtil().createPieData(chartCounts.personalCount, chartCounts.groupCount));

            mBinding.tvGroupTelralor.setText(getResources().getString(R.string.mCountGroupTelralorMessage, chartCounts.groupCount));
            mBinding.tvPersonalTelralor.setText(getResources().getString(R.string.mPersonalTelralor, chartCounts.personalCount));
        } else mBinding.clChart.setVisibility(View.GONE);
    }

    private void showAndHideAddMenu() {
        // Any visibility other than GONE, INVISIBLE included, counts as open and closes the menu.
        if (mBinding.llAddTelralor.getVisibility() == View.GONE) showAddMenu();
        else hideAddMenu();
    }

    private void showAddMenu() {
        // Turns the button to 45 degrees, shows vTransparent, then fades the menu in over 500 ms.
        rotateFabAddTelralor(0f, 45f);
        mBinding.vTransparent.setVisibility(View.VISIBLE);
        Animation animation1 = new AlphaAnimation(0.0f, 1.0f);
        animation1.setInterpolator(new DecelerateInterpolator());
        animation1.setDuration(500);
        mBinding.llAddTelralor.startAnimation(animation1);
        mBinding.llAddTelralor.setVisibility(View.VISIBLE);
    }

    private void hideAddMenu() {
        rotateFabAddTelralor(45f, 0f);
        mBinding.vTransparent.setVisibility(View.GONE);
        Animation animation1 = new AlphaAnimation(1.0f, 0.0f);
        animation1.setInterpolator(new AccelerateInterpolator());
        // The fade-out waits 100 ms and then lasts 100 ms, far shorter than the 500 ms fade-in.
        animation1.setStartOffset(100);
        animation1.setDuration(100);
        mBinding.llAddTelralor.startAnimation(animation1);
        mBinding.llAddTelralor.setVisibility(View.GONE);
    }

    private void rotateFabAddTelralor(float fromDegrees, float toDegrees) {
        // Pivots at half the button's own width and height, so it turns about its center.
        Animation animRotation = new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animRotation.setDuration(100);
        animRotation.setInterpolator(new LinearInterpolator());
        // fillAfter keeps the end angle because the view's rotation property itself is not
        // changed; each new rotation starts from its given fromDegrees, not from the angle shown.
        animRotation.setFillAfter(true);
        mBinding.fabAddTelralor.startAnimation(animRotation);
    }

    private void getStatisticsAndInfoLink() {
        // Only requests the link; the result arrives through the statistics observer set in
        // setUpObservers.
        requireViewModel().getStatisticsAndInfo();
    }

    private void manageLoading(boolean loading) {
        mBinding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    private void showConnectionError(boolean connectionError) {
        // Only true shows a dialog; false values are ignored.
        if (connectionError) {
            ErrorDialogBuilder errorDialog = new ErrorDialogBuilder(requireActivity());
            errorDialog.type = 2;
            errorDialog.show();
        }
    }

    private void showError(String error) {
        // Builds a non-cancelable, confirm-only dialog with the info title and the error text; its
        // listener has empty callbacks, so confirming runs no code in this fragment.
        MessageDialog messageDialog = new MessageDialog(requireActivity());
        messageDialog.cancelable = false;
        messageDialog.setShowConfirmOnly(true);
        messageDialog.setTitleAndContent(getResources().getString(R.string.infoItem), error);
        messageDialog.listener = new DialogBehaviorListener();
        messageDialog.dialogType = 1;
        messageDialog.show();
    }

    /**
     * Asks the view model to load the counts, which setUpChart draws when they arrive; it is
     * called from setupView and from the event-bus handler.
     */
    private void getChartData() {
        requireViewModel().getChartData();
    }

    /**
     * The cast is needed because the raw Lazy is untyped; the view model is created on the first
     * call only.
     */
    private TelralorMainPageViewModel requireViewModel() {
        return (TelralorMainPageViewModel) viewModelDelegate.getValue();
    }

    /**
     * Loads the font from assets on each call, which happens once per chart update.
     */
    private Typeface getTypeFace() {
        return Typeface.createFromAsset(mContext.getAssets(), "fonts/iransans_fa_light.ttf");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the bus subscription so chart reloads stop once the fragment is destroyed.
        disposables.disposeAll();
    }

    /**
     * Accessors for the two injected fields; setUpChart reads chartUtil through getChartUtil, and
     * the setters allow replacing either field.
     */
    public final ToolbarBuilder getBuilder() {
        return builder;
    }

    public final ChartUtil getChartUtil() {
        return chartUtil;
    }

    public final void setBuilder(ToolbarBuilder builder) {
        this.builder = builder;
    }

    public final void setChartUtil(ChartUtil chartUtil) {
        this.chartUtil = chartUtil;
    }

    public static final class Companion {
        /**
         * The type is stored as given, with no range check; url data is written only when
         * non-null, and initBundle reads a missing key back as null anyway.
         */
        public final TelralorMainPageFragment newInstance(int type, @Nullable String urlData) {
            Bundle args = new Bundle();
            args.putInt(KEY_FRAGMENT, type);

            if (urlData != null) args.putString(KEY_URL_DATA, urlData);

            TelralorMainPageFragment fragment = new TelralorMainPageFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
