/*
 * Shows the user's favorite telralor list page by page and routes item actions to a menu sheet,
 * likes and a participate sheet. The constructor sets up a lazily created
 * FavoriteTelralorListViewModel whose store, extras and factory providers share one owner lazy
 * that resolves to this fragment. setupView uses mBinding, so getBindView must run first. It
 * prepares the toolbar, clicks and recycler view, asks for favorite ids and the first page, then
 * attaches observers. Those observers update currentOffset, isLastPage and isLoading, which the
 * scroll listener and swipe refresh read to decide when to fetch again.
 */
package com.prilavel.telralor.ui.fragment.favoriteTelralor;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import com.prilavel.base.PaginationScrollListener;
import com.prilavel.hablolmatin.R;
import com.prilavel.hablolmatin.databinding.FragmentGroupTelralorListBinding;
import com.prilavel.home.ui.activity.HomeActivity;
import com.prilavel.telralor.group.groupTelralorList.adapter.AdapterTelralorList;
import com.prilavel.telralor.group.groupTelralorList.bottomSheet.menuBottomSheet.GroupTelralorItemMenuBottomSheet;
import com.prilavel.telralor.group.groupTelralorList.bottomSheet.participateTelralorBottomSheet.ParticipateTelralorBottomSheet;
import com.prilavel.telralor.group.suggestNewTelralor.suggestTelralor.SuggestNewTelralorFragment;
import com.prilavel.payment.PaymentActivity;

import aa.NewInternetErrorDialog;
import com.prilavel.core.dialog.MessageDialog;
import dagger.hilt.android.AndroidEntryPoint;
import h8.FragmentSetup;
import i8.TelralorItemListener;
import ie.PreferenceStore;
import j8.ErrorEvent;
import j8.ItemChangedEvent;
import j8.ParticipateTelralorDataModel;
import k5.ToolbarBuilderHost;
import m8.TelralorModel;
import kotlin.jvm.internal.Reflection;
import s5.FragmentNavigator;
import wa.AuthType;

import java.util.ArrayList;

@AndroidEntryPoint
public final class TelralorListFavoriteFragment extends Hilt_TelralorListFavoriteFragment<FavoriteTelralorListViewModel> implements View.OnClickListener,
        AdapterTelralorList.ItemActionListener, TelralorItemListener, FragmentSetup {

    public static final int TYPE_POPULAR_TELRALOR = 1;
    private static final String TYPE_TELRALOR = "type telralor";
    /**
     * Holds the view model lazily; it is created on the first getValue in requireViewModel, not in
     * the constructor.
     */
    private final Lazy viewModelDelegate;
    /**
     * Offset sent with each page request: grows by 20 per full page, returns to 0 on reset or
     * swipe refresh, and drops by one in onChanged.
     */
    private int currentOffset;
    /**
     * Mirrors the view model's loading state; the scroll listener reads it through isLoading.
     */
    private boolean isLoading;
    /**
     * Set once a page with fewer than 20 items arrives; loadMoreItems fetches nothing while it is
     * true, and resetRecyclerView clears it.
     */
    private boolean isLastPage;
    /**
     * Used without null checks in setupRecyclerView, updateList and notifyItemLikeDataSetChange,
     * so it must be set before setupView runs.
     */
    public AdapterTelralorList adapterList;
    private GroupTelralorItemMenuBottomSheet bottomSheetTelralorItemMenu;
    private ParticipateTelralorBottomSheet bottomSheetParticipateTelralor;
    /**
     * Read by setupToolbar without a null check, so it must be set before setupView runs.
     */
    public ToolbarBuilderHost.ToolbarBuilder builder;
    private FragmentGroupTelralorListBinding mBinding;

    public TelralorListFavoriteFragment() {
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        // NONE mode skips synchronization, so the lazy relies on access from one thread;
        // FragmentProvider returns this fragment, so the owner is the fragment itself.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerProvider(fragmentProvider));
        // The three providers share ownerLazy, so store, creation extras and factory all come from
        // the same owner.
        this.viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FavoriteTelralorListViewModel.class),
                new ViewModelStoreProvider(ownerLazy),
                new CreationExtrasProvider(ownerLazy),
                new ViewModelFactoryProvider(this, ownerLazy));
    }
    @Override
    public int getLayoutId() {
        return 2131558543;
    }
    @Override
    public FavoriteTelralorListViewModel getViewModel() {
        return requireViewModel();
    }

    @Override
    public ViewBinding getBindView() {
        mBinding = FragmentGroupTelralorListBinding.inflate(getLayoutInflater(), null, false);
        return mBinding;
    }
    @Override
    public void setupView() {
        hideBottomNavigation();
        showTelralorContainer();
        setupToolbar();
        setOnClicks();
        setupRecyclerView();
        // The id list is requested before the first page, which uses offset 0 on a new fragment
        // because the field starts at 0.
        getAllFavoriteTelralorIds();
        getFavoriteTelralor();
        setupObservers();
    }

    private FavoriteTelralorListViewModel requireViewModel() {
        return (FavoriteTelralorListViewModel) this.viewModelDelegate.getValue();
    }

    private void getAllFavoriteTelralorIds() {
        requireViewModel().getAllFavoriteTelralorId();
    }

    private void getFavoriteTelralor() {
        requireViewModel().getFavoriteTelralor(currentOffset);
    }

    private void showTelralorContainer() {
        // getActivity can return null when detached, and then nothing happens; a host that is not
        // a HomeActivity makes the cast throw.
        HomeActivity homeActivity = (HomeActivity) getActivity();
        if (homeActivity != null)
            homeActivity.makeTelralorContainerVisible();
    }

    private void setupObservers() {
        requireViewModel().getTelralorListLiveData().observe(this, this::updateList);

        // The reset signal only clears paging state; the rows shown stay until the next page is
        // delivered.
        requireViewModel().getRestListLiveData().observe(this, reset ->
                resetRecyclerView()
        );

        requireViewModel().getShowLoading().observe(this, this::showLoading);

        requireViewModel().getShowError().observe(this, this::showErrorDialog);

        // The emitted Boolean is not checked, so every emission opens the internet dialog.
        requireViewModel().getShowInternetError().observe(this, aBoolean ->
                showInternetError()
        );

        requireViewModel().getShowPaymentError().observe(this, this::showPaymentError);

        requireViewModel().getNotifyItemDataSetChanged().observe(this, itemChangedEvent ->
                notifyItemLikeDataSetChange(itemChangedEvent)
        );
    }

    /**
     * Example: at offset 0 a 20-item page keeps isLastPage false and moves the offset to 20; a
     * following 7-item page sets isLastPage true and leaves the offset at 20. Each received list
     * goes to the adapter whole and the full list is redrawn.
     */
    private void updateList(ArrayList<TelralorModel> receivedTelralorList) {
        // Pages hold 20 items; a shorter page is the last one.
        isLastPage = receivedTelralorList.size() < 20;

        if (!isLastPage)
            currentOffset += 20;
        getAdapterList().setData(receivedTelralorList);
        getAdapterList().notifyDataSetChanged();
        // The label shows only for an empty page at offset 0; after any full page the offset is
        // above 0 and it stays hidden.
        if (currentOffset == 0)
            mBinding.tvEmptyList.setVisibility(receivedTelralorList.size() > 0 ? View.GONE : View.VISIBLE);
        else
            mBinding.tvEmptyList.setVisibility(View.GONE);
    }

    /**
     * Linear search by id: only the first matching row is updated and redrawn, and an id not in
     * the list changes nothing.
     */
    private void notifyItemLikeDataSetChange(ItemChangedEvent event) {
        for (int i = 0; i < getAdapterList().getData().size(); i++) {
            if (getAdapterList().getData().get(i).id == event.telralorId) {
                getAdapterList().getData().get(i).isFavorite = event.isFavorite;
                getAdapterList().notifyItemChanged(i);
                break;
            }
        }
    }

    private void showPaymentError(String message) {
        MessageDialog dialog = new MessageDialog(requireActivity());
        dialog.listener = new MessageDialog.DialogActionListener() {
            @Override
            public void behaviorDialogCancelPressed(boolean cancel) {

            }

            @Override
            public void behaviorDialogConfirmPressed(int type) {
                requireViewModel().manageConfirmButtonInPaymentError();
            }
        };
        dialog.buttonMode = 0;
        dialog.setContent(getString(2131821358), message);
        dialog.show();
    }

    private void showLoading(boolean showLoading) {
        // Kept so the scroll listener's isLoading matches what the view model last reported.
        isLoading = showLoading;
        mBinding.progressBar.setVisibility(showLoading ? View.VISIBLE : View.GONE);
    }

    private void resetRecyclerView() {
        currentOffset = 0;
        isLastPage = false;
    }

    private void showErrorDialog(ErrorEvent event) {
        MessageDialog dialog = new MessageDialog(requireActivity());
        dialog.listener = new ErrorDialogCallback(event, this);
        dialog.buttonMode = 1;
        dialog.setContent(getString(2131821358), event.message);
        dialog.show();
    }

    private void showInternetError() {
        // Retry asks again for the page at the current offset; closing the dialog leaves the
        // screen through back.
        NewInternetErrorDialog dialog = new NewInternetErrorDialog(requireActivity(), new NewInternetErrorDialog.InternetErrorListener() {
            @Override
            public void onRetryClickInDialogSelectInternet() {
                getFavoriteTelralor();
            }

            @Override
            public void onCloseDialog() {
                back();
            }
        });
        dialog.retryMode = 2;
        dialog.show();
    }

    /**
     * Package-private for ErrorDialogCallback; the sheet stays null until participateTelralor
     * first runs, and until then nothing is dismissed.
     */
    final void dismissBottomSheetParticipate() {
        if (bottomSheetParticipateTelralor != null)
            bottomSheetParticipateTelralor.dismiss();
    }

    private void setupToolbar() {
        ToolbarBuilderHost.ToolbarBuilder builder = getBuilder();
        builder.setView(currView.findViewById(R.id.toolbar));
        builder.title = getString(2131821411);
        // Toolbar back uses back, the same exit as the internet dialog's close and the list-load
        // error's confirm.
        builder.backClickListener = () -> back();
        builder.build();
    }

    private void setOnClicks() {
        mBinding.fabAddTelralor.setOnClickListener(this);
    }

    private void setupRecyclerView() {
        getAdapterList().setListener(this);
        RecyclerView rcvList = mBinding.rvList;
        rcvList.setAdapter(getAdapterList());
        rcvList.addOnScrollListener(getScrollListener());
        // A pull starts again at offset 0 and stops the swipe spinner at once, not when the page
        // arrives.
        mBinding.swipeRefresh.setOnRefreshListener(() -> {
            currentOffset = 0;
            getFavoriteTelralor();
            mBinding.swipeRefresh.setRefreshing(false);
        });
    }

    private RecyclerView.OnScrollListener getScrollListener() {
        // The listener reads the fragment's flags live on each call, and loadMoreItems checks
        // isLastPage again before fetching.
        return new PaginationScrollListener() {
            @Override
            public void loadMoreItems() {
                if (!isLastPage)
                    getFavoriteTelralor();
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

    private void openNewTelralor() {
        navigateToFragment(new SuggestNewTelralorFragment(), true);
    }

    private void navigateToFragment(Fragment fragment, boolean addToBackstack) {
        // Navigation happens only when the host implements FragmentNavigator; otherwise the
        // request is dropped silently.
        if (requireActivity() instanceof FragmentNavigator) {
            ((FragmentNavigator) requireActivity()).onSwitch(fragment, addToBackstack, "", true);
        }
    }

    @Override
    public void onMenuItemClick(TelralorModel telralorModel) {
        // A new menu sheet is made on each click and replaces the stored one; it reports back to
        // this fragment.
        bottomSheetTelralorItemMenu = new GroupTelralorItemMenuBottomSheet(telralorModel);
        bottomSheetTelralorItemMenu.setListener(this);
        bottomSheetTelralorItemMenu.show(getChildFragmentManager(), getTag());
    }

    @Override
    public void onSelectParticipatePageCount(int numberPart, int telralorId) {
        requireViewModel().sendParticipatePageCount(numberPart, telralorId);
    }

    @Override
    public void onChanged(int adapterPosition) {
        // The offset drops by one only when updateTelralorIdsList returns true and the offset is
        // above 0, so it never goes negative; for example, offset 20 becomes 19.
        if (requireViewModel().updateTelralorIdsList(adapterPosition) && currentOffset > 0) {
            currentOffset--;
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == mBinding.fabAddTelralor.getId()) {
            openNewTelralor();
        }
    }

    /**
     * Joining a telralor needs a non-empty auth token and a completed profile. Without a token, the
     * verify page opens. With a token but an incomplete profile, the personal page opens. In both
     * of those cases no participate sheet is shown.
     */
    private void checkAuth(TelralorModel telralorModel) {
        boolean authResult;
        Context context = requireActivity();
        if (PreferenceStore.getInstance(context).getAuthToken().length() > 0) {
            if (PreferenceStore.getInstance(context).isProfileCompleted()) {
                authResult = true;
            } else {
                Intent intentPayment = new Intent(context, PaymentActivity.class);
                intentPayment.putExtra("keyFragment", "personal_fragment");
                intentPayment.putExtra("check_permission_key", false);
                context.startActivity(intentPayment);
                authResult = false;
            }
        } else {
            Intent intentVerify = new Intent(context, PaymentActivity.class);
            intentVerify.putExtra("keyFragment", "verify_page");
            intentVerify.putExtra("auth_type_key", AuthType.PROFILE);
            context.startActivity(intentVerify);
            authResult = false;
        }

        if (authResult) {
            ParticipateTelralorDataModel data = new ParticipateTelralorDataModel(telralorModel.id, telralorModel.titleTelralor);
            participateTelralor(data);
        }
    }

    private void participateTelralor(ParticipateTelralorDataModel data) {
        // The reference is kept so dismissBottomSheetParticipate can close this sheet; the sheet
        // calls back into this fragment.
        bottomSheetParticipateTelralor = new ParticipateTelralorBottomSheet(this, data);
        bottomSheetParticipateTelralor.show(getChildFragmentManager(), getTag());
    }

    @Override
    public void onItemClickListener(TelralorModel telralorModel) {
        checkAuth(telralorModel);
    }

    @Override
    public void onItemLike(int telralorId, boolean isSelect) {
        // The row is not changed here; rows change only when the notifyItemDataSetChanged observer
        // runs notifyItemLikeDataSetChange.
        requireViewModel().callTelralorLikeApi(telralorId, isSelect);
    }

    /**
     * Unlike showTelralorContainer, this uses requireActivity, so a detached fragment or a host
     * that is not a HomeActivity throws.
     */
    private void hideBottomNavigation() {
        ((HomeActivity) requireActivity()).hideBottomNavigation();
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
}
