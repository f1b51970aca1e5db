/*
 * Shows a paged list of group telralor items, loaded through GroupTelralorListViewModel and shown
 * by AdapterTelralorList. setupView wires the toolbar, add button, list and observers, then asks
 * for the page at currentOffset. Replies come back through LiveData observers, which update the
 * adapter, the paging fields and the dialogs. currentOffset, isLastPage and isLoading are shared
 * by the scroll listener, swipe refresh and observers to decide when, and from where, the next
 * page is requested. Tapping an item checks login and purchase before opening the participate
 * sheet.
 */
package com.prilavel.telralor.group.groupTelralorList;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.viewbinding.ViewBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import com.prilavel.ads.model.AdsBannerModel;
import com.prilavel.base.PaginationScrollListener;
import com.prilavel.hablolmatin.R;
import com.prilavel.hablolmatin.databinding.FragmentGroupTelralorListBinding;
import com.prilavel.home.ui.activity.HomeActivity;
import com.prilavel.telralor.group.groupTelralorList.adapter.AdapterTelralorList;
import com.prilavel.telralor.group.groupTelralorList.bottomSheet.menuBottomSheet.GroupTelralorItemMenuBottomSheet;
import com.prilavel.telralor.group.groupTelralorList.bottomSheet.participateTelralorBottomSheet.ParticipateTelralorBottomSheet;
import com.prilavel.telralor.group.suggestNewTelralor.suggestTelralor.SuggestNewTelralorFragment;
import com.prilavel.payment.PaymentActivity;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import listener.KhatmItemListener;

import khatmevent.ErrorEvent;
import khatmevent.ItemChangedEvent;
import khatmevent.ParticipateTelralorDataModel;

import toolbar.ToolbarBuilderHost;

import kotlin.jvm.functions.Function0;

import khatmmodel.TelralorModel;

import kotlin.jvm.internal.Reflection;

import navigation.FragmentNavigator;

import internet.ErrorDialogBuilder;

import com.prilavel.core.dialog.MessageDialog;
import auth.AuthType;

import preference.PreferenceStore;

import java.util.ArrayList;

import kotlin.text.StringsKt;

@AndroidEntryPoint
public final class GroupTelralorListFragment extends Hilt_GroupTelralorListFragment<GroupTelralorListViewModel> implements View.OnClickListener, AdapterTelralorList.ItemActionListener, KhatmItemListener {

    public static final Companion Companion = new Companion();

    /**
     * Holds the most recent participate sheet, so it can be dismissed before another opens or when
     * a participation error is confirmed.
     */
    private ParticipateTelralorBottomSheet bottomSheetParticipateTelralor;
    private GroupTelralorItemMenuBottomSheet bottomSheetTelralorItemMenu;

    /**
     * Set by getBindView, and every method that touches views reads it, so getBindView must run
     * before them.
     */
    private FragmentGroupTelralorListBinding mBinding;

    /**
     * Shared by Companion.create and initBundle to carry URL data through the arguments.
     */
    private final static String KEY_URL_DATA = "url_data";

    /**
     * Creates GroupTelralorListViewModel on the first getValue and returns that same instance
     * afterwards.
     */
    private final Lazy viewModelDelegate;

    /**
     * currentOffset is the offset of the next page to request. isLastPage turns true when a page
     * arrives with fewer than 20 items. isLoading mirrors the view model's loading flag for the
     * scroll listener.
     */
    private int currentOffset;
    private boolean isLastPage, isLoading;

    @Inject
    public ToolbarBuilderHost.ToolbarBuilder builder;

    @Inject
    public AdapterTelralorList adapterList;

    public GroupTelralorListFragment() {
        super();

        final Fragment fragment = this;
        final Function0 vmProducer = new FragmentOwnerProducer(fragment);
        // The fragment itself becomes the store owner, computed once without locking. This one
        // lazy feeds the store, extras and factory producers, so all three see the same owner.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerProducer(vmProducer));
        viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(fragment, Reflection.getOrCreateKotlinClass(GroupTelralorListViewModel.class), new ViewModelStoreProducer(owner), new CreationExtrasProducer(owner), new ViewModelFactoryProducer(fragment, owner));
    }

    public static GroupTelralorListFragment newInstance(String dataFromUrl) {
        return Companion.create(dataFromUrl);
    }

    @Override
    public ViewBinding getBindView() {
        mBinding = FragmentGroupTelralorListBinding.inflate(getLayoutInflater(), null, false);
        return mBinding;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_group_telralor_list;
    }

    @Override
    public GroupTelralorListViewModel getViewModel() {
        return getRequireViewModel();
    }

    private GroupTelralorListViewModel getRequireViewModel() {
        return (GroupTelralorListViewModel) viewModelDelegate.getValue();
    }

    @Override
    public void setupView() {
        // initBundle runs before getAllTelralor so URL data reaches the view model before the first
        // page request. Observers are added last, and each one receives any value its LiveData
        // already holds.
        initBundle();
        hideBottomNavigation();
        showTelralorContainer();

        setupToolbar();

        setOnClicks();

        setupRecyclerView();

        getAllTelralor();

        getAds();

        setupObservers();
    }

    private void setupObservers() {

        // Each list that arrives replaces the adapter data and updates the paging fields in
        // updateList.
        this.getRequireViewModel().getTelralorListLiveData().observe(this, list -> updateList(list));

        // A reset signal only clears paging state, and the adapter keeps its rows until the next
        // list arrives.
        this.getRequireViewModel().getRestListLiveData().observe(this, aBoolean -> resetRecyclerView());

        this.getRequireViewModel().getShowLoading().observe(this, this::showLoading);

        this.getRequireViewModel().getShowError().observe(this, this::showErrorDialog);

        this.getRequireViewModel().getShowInternetError().observe(this, aBoolean -> showInternetError());

        // Like changes arrive here as ItemChangedEvent and update a single row.
        this.getRequireViewModel().getNotifyItemDataSetChanged().observe(this, this::notifyItemLikeDataSetChange);

        this.getRequireViewModel().getShowPaymentError().observe(this, this::showPaymentError);

        this.getRequireViewModel().getAdsData().observe(this, this::setAdsData);

        this.getRequireViewModel().getOpenPArticipateBottomSheet().observe(this, this::openParticipateTelralorBottomSheet);
    }

    private void setupRecyclerView() {
        getAdapterList().setListener(this);

        mBinding.rvList.setAdapter(getAdapterList());
        mBinding.rvList.addOnScrollListener(getScrollListener());

        // Refresh restarts paging from offset 0 and clears the refresh spinner straight after
        // asking, leaving progress to the progress bar through showLoading. isLastPage keeps its
        // old value until the reply reaches updateList.
        mBinding.swipeRefresh.setOnRefreshListener(() -> {
            currentOffset = 0;

            getAllTelralor();

            mBinding.swipeRefresh.setRefreshing(false);
        });
    }

    public AdapterTelralorList getAdapterList() {
        return adapterList;
    }

    public void setAdapterList(AdapterTelralorList adapterList) {
        this.adapterList = adapterList;
    }

    public ToolbarBuilderHost.ToolbarBuilder getBuilder() {
        return builder;
    }

    public void setBuilder(ToolbarBuilderHost.ToolbarBuilder builder) {
        this.builder = builder;
    }

    private void getAllTelralor() {
        // Requests the page that starts at currentOffset, and the list arrives later through the
        // list LiveData.
        this.getRequireViewModel().getTelralorListData(currentOffset);
    }

    private void getAds() {
        this.getRequireViewModel().getAds();
    }

    /**
     * The cast throws if the host is not HomeActivity, while showTelralorContainer just skips when
     * there is no activity.
     */
    private void hideBottomNavigation() {
        ((HomeActivity) requireActivity()).hideBottomNavigation();
    }

    private void showTelralorContainer() {
        HomeActivity activity = (HomeActivity) getActivity();
        if (activity != null) {
            activity.makeTelralorContainerVisible();
        }
    }

    private void setupToolbar() {
        ToolbarBuilderHost.ToolbarBuilder builder = getBuilder();
        // currView must contain a toolbarContainer view for the builder to attach to.
        builder.setRootView(currView.findViewById(R.id.toolbarContainer));
        builder.title = getString(R.string.label_toolbar_group_telralor_list);
        builder.backListener = () -> {
            back();
        };
        builder.build();
    }

    private void setOnClicks() {
        mBinding.fabAddTelralor.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // Only the add button is registered with this listener, so other views never reach this
        // branch.
        if (id == mBinding.fabAddTelralor.getId()) {
            openNewTelralor();
        }
    }

    private void openNewTelralor() {
        SuggestNewTelralorFragment fragment = new SuggestNewTelralorFragment();
        navigateToFragment(fragment, true);
    }

    private void navigateToFragment(Fragment fragment, boolean addToBackStack) {
        // If the host activity is not a FragmentNavigator, nothing opens.
        if (requireActivity() instanceof FragmentNavigator) {
            ((FragmentNavigator) requireActivity()).onSwitch(fragment, addToBackStack, "", true);
        }
    }

    private void openParticipateTelralorBottomSheet(ParticipateTelralorDataModel telralorItemData) {
        // Closing any previous sheet first keeps at most one participate sheet on screen, and the
        // field then holds the new one.
        dismissBottomSheetParticipate();

        bottomSheetParticipateTelralor = new ParticipateTelralorBottomSheet(this, telralorItemData);
        bottomSheetParticipateTelralor.show(getChildFragmentManager(), getTag());
    }

    /**
     * Package-private so ErrorDialogListener can close the sheet when a participation error is
     * confirmed; it does nothing before the first sheet exists.
     */
    final void dismissBottomSheetParticipate() {
        if (bottomSheetParticipateTelralor != null) {
            bottomSheetParticipateTelralor.dismiss();
        }
    }

    private void setAdsData(AdsBannerModel adsBannerModel) {
        getAdapterList().setStructAdsData(adsBannerModel);
    }

    private void initBundle() {
        Bundle bundle = getArguments();
        String urlData = "";
        // Missing arguments, a missing key or a blank value all leave the view model untouched,
        // e.g. "  " counts as blank and is skipped.
        if (bundle != null) {
            urlData = bundle.getString(KEY_URL_DATA, "");
        }

        if (urlData != null && !StringsKt.isBlank(urlData)) {
            getRequireViewModel().manageBundleData(urlData);
        }
    }

    @Override
    public void onItemClickListener(TelralorModel telralorModel) {
        checkAuth(telralorModel);
    }

    @Override
    public void onMenuItemClick(TelralorModel telralorModel) {
        // A new menu sheet is built on each tap, and the field keeps only the latest one.
        bottomSheetTelralorItemMenu = new GroupTelralorItemMenuBottomSheet(telralorModel);
        bottomSheetTelralorItemMenu.show(getChildFragmentManager(), getTag());
    }

    // Participating needs a logged-in user with an active purchase
    private void checkAuth(TelralorModel telralorModel) {

        Context context = requireActivity();

        // A non-empty token counts as logged in. Purchasers then get the participate sheet and
        // everyone else goes to the payment screen, while users without a token are sent to
        // verification with AuthType.PROFILE.
        if (PreferenceStore.getInstance(context).getUserToken().length() > 0) {

            boolean isShopGiftPurchased = PreferenceStore.getInstance(context).isPurchased();
            if (isShopGiftPurchased) {
                int telralorId = telralorModel.id;
                String telralorItemTitle = telralorModel.titleTelralor;
                openParticipateTelralorBottomSheet(new ParticipateTelralorDataModel(telralorId, telralorItemTitle));
            } else {
                Intent intent = new Intent(context, PaymentActivity.class);
                intent.putExtra("keyFragment", "personal_fragment");
                intent.putExtra("check_permission_key", false);
                context.startActivity(intent);
            }

        } else {
            AuthType authType = AuthType.PROFILE;
            Intent intent = new Intent(context, PaymentActivity.class);
            intent.putExtra("keyFragment", "verify_page");
            intent.putExtra("auth_type_key", authType);
            context.startActivity(intent);
        }
    }

    private void showErrorDialog(ErrorEvent errorEvent) {
        MessageDialog dialog = new MessageDialog(requireActivity());
        // The listener picks the confirm action from the error type, e.g. a list load error leaves
        // the screen.
        dialog.listener = new ErrorDialogListener(errorEvent, this);
        dialog.dialogType = 1;
        dialog.setTitleAndMessage(getString(R.string.errorTitle), errorEvent.message);
        dialog.show();
    }

    private void showPaymentError(String errMsg) {
        MessageDialog dialog = new MessageDialog(requireActivity());
        dialog.listener = new MessageDialog.DialogActionListener() {

            @Override
            public void behaviorDialogConfirmPressed(int id) {
                // The view model decides what confirm does after a payment error.
                getRequireViewModel().manageConfirmButtonInPaymentError();
            }

            @Override
            public void behaviorDialogCancelPressed(boolean checkbox_confirmPressed) {
            }
        };
        dialog.dialogType = 0;
        dialog.setTitleAndMessage(getString(R.string.errorTitle), errMsg);
        dialog.show();
    }

    private void showLoading(boolean isLoading) {
        // Stored so the scroll listener can report the loading state through isLoading.
        this.isLoading = isLoading;
        mBinding.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    private void showInternetError() {
        ErrorDialogBuilder dialog = new ErrorDialogBuilder(requireActivity(), new ErrorDialogBuilder.InternetErrorListener() {
            @Override
            public void onRetryClickInDialogSelectInternet() {
                // Retry repeats the request for the same currentOffset, because the offset only
                // moves when a page arrives.
                getAllTelralor();
            }

            @Override
            public void onCloseDialog() {
                back();
            }
        });
        dialog.dialogType = 2;
        dialog.show();
    }

    private void updateList(ArrayList<TelralorModel> newList) {
        // Pages hold 20 items, so a full page moves currentOffset forward by 20 and a shorter one
        // marks the last page. E.g. from offset 0, 20 items set the offset to 20, and then 7 items
        // set isLastPage and keep the offset at 20.
        this.isLastPage = newList.size() < 20;
        if (!isLastPage) {
            currentOffset = currentOffset + 20;
        }
        // The adapter takes newList as its whole data set and redraws every row.
        getAdapterList().setData(newList);
        getAdapterList().notifyDataSetChanged();

        // The empty text shows only when the first request returns nothing. A full first page has
        // already moved the offset, so the text stays hidden.
        if (currentOffset == 0) {
            mBinding.tvEmptyList.setVisibility(newList.size() > 0 ? View.GONE : View.VISIBLE);
        } else {
            mBinding.tvEmptyList.setVisibility(View.GONE);
        }
    }

    private void notifyItemLikeDataSetChange(ItemChangedEvent event) {
        // Finds the first row whose id matches, updates its like status in place and redraws only
        // that row; if no row matches, nothing changes.
        int index = 0;

        ArrayList<TelralorModel> list = getAdapterList().getData();
        for (TelralorModel item : list) {
            if (item.id == event.telralorId) {
                item.likeStatus = event.likeStatus;
                getAdapterList().notifyItemChanged(index);
                return;
            }
            index++;
        }
    }

    @Override
    public void onItemLike(int telralorId, boolean isLiked) {
        getRequireViewModel().callTelralorLikeApi(telralorId, isLiked);
    }

    @Override
    public void onSelectParticipatePageCount(int telralorId, int pageCount) {
        getRequireViewModel().sendParticipatePageCount(telralorId, pageCount);
    }

    private void resetRecyclerView() {
        // Lets the next request start again from the first page and lets the scroll listener ask
        // for more.
        currentOffset = 0;
        this.isLastPage = false;
    }

    private PaginationScrollListener getScrollListener() {
        return new PaginationScrollListener() {

            @Override
            public void loadMoreItems() {
                // Once the last page has arrived, no request is made; otherwise the page at
                // currentOffset is requested.
                if (!isLastPage) {
                    getAllTelralor();
                }
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        };
    }

    /**
     * Builds instances with the URL data placed under KEY_URL_DATA in the arguments.
     */
    public static final class Companion {
        public GroupTelralorListFragment create(String dataFromUrl) {

            GroupTelralorListFragment fragment = new GroupTelralorListFragment();

            Bundle bundle = new Bundle();
            // With no key stored, initBundle falls back to an empty string and sends nothing to
            // the view model.
            if (dataFromUrl != null) {
                bundle.putString(KEY_URL_DATA, dataFromUrl);
            }
            fragment.setArguments(bundle);

            return fragment;
        }
    }
}
