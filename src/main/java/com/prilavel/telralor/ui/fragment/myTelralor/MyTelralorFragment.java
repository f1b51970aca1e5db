/*
 * Sets up a two-page ViewPager2 screen inside HomeActivity: setupView hides the bottom navigation,
 * shows the telralor container, builds the toolbar, fills the pager and then ties tab titles to
 * it. Pages and titles are matched only by position, so the page order in makeFragmentList must
 * follow the string array order. The pager adapter and toolbar builder fields are read through
 * getters without null checks and must be set before setupView runs.
 */
package com.prilavel.telralor.ui.fragment.myTelralor;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import analytics.AnalyticsLogger;

import bus.AppEventBus;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.prilavel.activity.SettingActivity;
import com.prilavel.hablolmatin.R;
import com.prilavel.hablolmatin.databinding.FragmentMyTelralorBinding;
import com.prilavel.home.ui.activity.HomeActivity;
import com.prilavel.telralor.group.archiveGroupTelralor.GroupArchiveTelralor;
import com.prilavel.telralor.personal.addNewTelralor.mainFragment.adapter.TelralorFragmentPagerAdapter;
import com.prilavel.telralor.personal.personalTelralorList.PersonalTelralorFragment;

import event.AnalyticsEvent;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Reflection;

import toolbar.ToolbarBuilderHost;

/**
 * Tab screen holding the group archive and personal telralor lists. The view model is built lazily
 * through the provider classes.
 */
public final class MyTelralorFragment extends Hilt_MyTelralorFragment<MyTelralorViewModel> {

    public static final Companion Companion = new Companion();

    public ToolbarBuilderHost.ToolbarBuilder builder;
    public TelralorFragmentPagerAdapter pagerAdapter;

    private FragmentMyTelralorBinding mBinding;

    // opens on the personal telralor list page
    private int tabIndex = 1;

    private final ArrayList<Fragment> fragments = new ArrayList<>();

    private List<String> tabTitle = EmptyList.INSTANCE;

    private final Lazy viewModel$delegate;

    public MyTelralorFragment() {
        // one lazily resolved owner shared by the store, extras and factory producers
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerProvider(new FragmentOwnerProvider(this)));
        // LazyThreadSafetyMode.NONE adds no locking, so the first read of the view model, which
        // also resolves the owner, should happen on one thread.
        viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(MyTelralorViewModel.class),
                new ViewModelStoreProvider(owner),
                new CreationExtrasProvider(owner),
                new ViewModelFactoryProvider(this, owner)
        );
    }

    @Override
    public MyTelralorViewModel getViewModel() {
        return get_viewModel();
    }

    @Override
    public ViewBinding getBindView() {
        // Inflates without a parent or attaching; setupViewPager and setupTabLayout read mBinding,
        // so this must run before setupView.
        mBinding = FragmentMyTelralorBinding.inflate(getLayoutInflater(), null, false);
        return mBinding;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_telralor;
    }

    @Override
    public void setupView() {

        hideBottomNavigation();
        showTelralorContainer();
        setupToolbar();
        // The pager needs its adapter before setupTabLayout, because TabLayoutMediator.attach
        // requires a ViewPager2 that already has one.
        setupViewPager();
        setupTabLayout();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Runs on every destroy, including when a configuration change recreates the fragment.
        AppEventBus.getInstance().post(new AnalyticsEvent("telralor_chart_type", "update"));
    }

    private void showTelralorContainer() {
        HomeActivity activity = (HomeActivity) requireActivity();
        if (activity != null) {
            activity.makeTelralorContainerVisible();
        }
    }

    private void setupToolbar() {
        ToolbarBuilderHost.ToolbarBuilder builder = getBuilder();
        View view = currView;
        builder.b(view.findViewById(R.id.toolbar_my_telralor));
        String titleString = getResources().getString(R.string.khatms);
        builder.c = titleString;
        String description = getResources().getString(2131820741);
        builder.d = description;
        // Both lambdas capture this; the one stored in g goes through the static
        // onBackUpFromToolbar to goToBackUp, which logs and opens settings.
        builder.g = () -> onBackUpFromToolbar(this);
        builder.b = getString(R.string.backup);

        builder.f = () -> back();
        builder.a();
    }

    private void setupViewPager() {

        // The page list reaches the adapter before the adapter is attached to the pager.
        makeFragmentList();

        FragmentMyTelralorBinding binding = mBinding;

        ViewPager2 viewPager = binding.viewPager;
        // With state saving off the pager does not restore its last page, so every new view
        // reopens on tabIndex without a scroll animation.
        viewPager.setSaveEnabled(false);
        viewPager.setAdapter(getPagerAdapter());
        // -1 is the ViewPager2 default limit, which leaves off-screen page retention to
        // RecyclerView caching.
        viewPager.setOffscreenPageLimit(-1);
        viewPager.setCurrentItem(tabIndex, false);
    }

    private void setupTabLayout() {
        // setTabText indexes this list by pager position, so the array needs at least as many
        // entries as there are pages, two here.
        String[] mTabTitle = getResources().getStringArray(R.array.myTelralorTabTitles);
        tabTitle = ci.b_2.i(mTabTitle);
        FragmentMyTelralorBinding binding = mBinding;

        TabLayout tabLayout = binding.tabLayout;
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, binding.viewPager,
                (tab, position) -> setTabText(this, tab, position));
        tabLayoutMediator.attach();
    }

    private MyTelralorViewModel get_viewModel() {
        return (MyTelralorViewModel) viewModel$delegate.getValue();
    }

    private void makeFragmentList() {
        // Clearing first keeps a repeated setupView from adding a second pair; index 0 is the
        // group archive, index 1 the personal list.
        fragments.clear();
        fragments.add(new GroupArchiveTelralor());
        fragments.add(new PersonalTelralorFragment());
        getPagerAdapter().setData(fragments);
    }

    private void hideBottomNavigation() {
        HomeActivity mActivity = (HomeActivity) requireActivity();
        mActivity.hideBottomNavigation();
    }

    private static void setTabText(MyTelralorFragment fragment, TabLayout.Tab tab, int position) {
        tab.setText(fragment.tabTitle.get(position));
    }

    private static void onBackUpFromToolbar(MyTelralorFragment fragment) {
        fragment.goToBackUp();
    }

    private void goToBackUp() {
        // The event is logged before the intent is built and the settings activity is started.
        AnalyticsLogger.logEvent("personal_telralor", "list_backup");

        Intent intent = new Intent(getActivity(), SettingActivity.class);
        intent.putExtra("keyFragment", "backup");
        startActivity(intent);
    }

    public final ToolbarBuilderHost.ToolbarBuilder getBuilder() {
        return builder;
    }

    public final TelralorFragmentPagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }

    public final void setBuilder(ToolbarBuilderHost.ToolbarBuilder builder) {
        this.builder = builder;
    }

    public final void setPagerAdapter(TelralorFragmentPagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    public static final class Companion {}

}
