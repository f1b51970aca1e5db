/*
 * Fragment that lists archived group telralor entries, driven by an ArchiveGroupTelralorViewModel
 * built lazily through the providers created in the constructor. setupView wires the add button,
 * subscribes to the view model's LiveData streams, then requests the archive list and read count.
 * Each stream's callback goes through a static handler to a private method, which refreshes the
 * list, opens a Quran page, toggles a progress dialog or shows an error dialog. Adapter callbacks
 * for item taps, menu taps and read checkboxes are forwarded to the view model or to a bottom
 * sheet. Every view access depends on mBinding, which only getBindView sets.
 */
package com.prilavel.telralor.group.archiveGroupTelralor;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.viewbinding.ViewBinding;

import com.prilavel.hablolmatin.R;
import com.prilavel.hablolmatin.databinding.FragmentGroupTelralorArchiveBinding;
import com.prilavel.telralor.group.archiveGroupTelralor.adapter.ArchiveGroupTelralorAdapter;
import com.prilavel.telralor.group.archiveGroupTelralor.bottomSheet.ArchiveGroupTelralorItemMenuBottomSheet;
import com.prilavel.telralor.group.suggestNewTelralor.suggestTelralor.SuggestNewTelralorFragment;
import com.prilavel.quran.QuranActivity;

import dagger.hilt.android.AndroidEntryPoint;

import com.prilavel.core.dialog.MessageDialog;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import menu.MenuListener;

import model.KhatmModel;

import navigation.NavigationManager;

import navigator.FragmentNavigator;

import position.KhatmQuranPosition;

import progress.MyProgressDialog;

import java.util.ArrayList;

@AndroidEntryPoint
public final class GroupArchiveTelralor extends Hilt_GroupArchiveTelralor<ArchiveGroupTelralorViewModel> implements View.OnClickListener, ArchiveGroupTelralorAdapter.ItemListener, MenuListener {
    public static final Companion Companion = new Companion();
    /**
     * Must be assigned before the first list emission; otherwise getAdapter throws.
     */
    public ArchiveGroupTelralorAdapter adapter;
    private ArchiveGroupTelralorItemMenuBottomSheet bottomSheetTelralorItemMenu;
    /**
     * Set only by getBindView. Each reader checks it and throws
     * UninitializedPropertyAccessException when it is still null.
     */
    private FragmentGroupTelralorArchiveBinding mBinding;
    /**
     * Remembers the last progress dialog shown, so showLoading can dismiss it before showing
     * another.
     */
    private MyProgressDialog progressLoading;
    private final Lazy _viewModel$delegate;

    /**
     * The fragment is the owner. One unsynchronized Lazy for that owner is shared by the store,
     * extras and factory providers, and nothing is resolved until get_viewModel first reads the
     * delegate.
     */
    public GroupArchiveTelralor() {
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerProvider(fragmentProvider));
        this._viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ArchiveGroupTelralorViewModel.class), new ViewModelStoreProvider(lazy), new CreationExtrasProvider(lazy), new ViewModelFactoryProvider(this, lazy));
    }

    /**
     * Results come back through the LiveData streams subscribed in setupObservers, not as return
     * values.
     */
    private final void getAllTelralorHistory() {
        get_viewModel().getAllArchivedGroupTelralor();
        get_viewModel().getReadCount();
    }

    /**
     * Switching happens only when the host activity implements FragmentNavigator; otherwise the
     * request is silently dropped.
     */
    private final void navigateToFragment(Fragment navigateToFragment, boolean addToBackStack) {
        if (requireActivity() instanceof FragmentNavigator) {
            ((FragmentNavigator) requireActivity()).onSwitch(navigateToFragment, addToBackStack, "", true);
        }
    }

    private final void openNewTelralor() {
        SuggestNewTelralorFragment.Companion companion = SuggestNewTelralorFragment.Companion;
        companion.getClass();
        navigateToFragment(new SuggestNewTelralorFragment(), true);
    }

    /**
     * Copies the four position fields into QuranActivity extras and sets isPlay to true. It then
     * starts the activity with custom open and close animations.
     */
    private final void openQuranPage(KhatmQuranPosition openQuranPosition) {
        NavigationManager navigationManager = NavigationManager.getInstance();
        AppCompatActivity activity = (AppCompatActivity) requireActivity();
        int current = openQuranPosition.current;
        int aye = openQuranPosition.aye;
        int sureTelralor = openQuranPosition.sureTelralor;
        int ayeTelralor = openQuranPosition.ayeTelralor;
        navigationManager.getClass();
        Intent intent = new Intent(activity, (Class<?>) QuranActivity.class);
        intent.putExtra("current", current);
        intent.putExtra("aye", aye);
        intent.putExtra("isPlay", true);
        intent.putExtra("sureTelralor", sureTelralor);
        intent.putExtra("ayeTelralor", ayeTelralor);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activityopenanim, R.anim.activitycloseanim);
    }

    /**
     * Every observer uses this fragment as its lifecycle owner. The internet-error observer
     * ignores the emitted Boolean and shows the error on every emission, including false.
     */
    private final void setupObservers() {
        get_viewModel().getAllTelralorHistoryData().observe(this, list -> updateRecyclerView(this, list));
        get_viewModel().getOpenQuranPageLiveData().observe(this, position -> handleOpenQuranPage(this, position));
        get_viewModel().getShowLoading().observe(this, show -> showLoadingState(this, show));
        get_viewModel().getShowInternetError().observe(this, show -> handleInternetErrorObserver(this, show));
        get_viewModel().getShowPaymentError().observe(this, message -> showPaymentErrorMessage(this, message));
        get_viewModel().getShowError().observe(this, message -> showErrorMessage(this, message));
    }

    /**
     * Runs on every list emission. It resets the adapter's data and listener, reattaches the
     * adapter and the refresh listener, and shows tvEmptyList only for an empty list (0 is
     * View.VISIBLE, 8 is View.GONE).
     */
    private final void setupRecyclerView(ArrayList<KhatmModel> list) {
        getAdapter().setData(list);
        getAdapter().setListener(this);
        FragmentGroupTelralorArchiveBinding fragmentGroupTelralorArchiveBinding = this.mBinding;
        if (fragmentGroupTelralorArchiveBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        fragmentGroupTelralorArchiveBinding.rvList.setAdapter(getAdapter());
        FragmentGroupTelralorArchiveBinding fragmentGroupTelralorArchiveBinding2 = this.mBinding;
        if (fragmentGroupTelralorArchiveBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        fragmentGroupTelralorArchiveBinding2.swipeRefresh.setOnRefreshListener(() -> handleSwipeRefresh(this));
        FragmentGroupTelralorArchiveBinding fragmentGroupTelralorArchiveBinding3 = this.mBinding;
        if (fragmentGroupTelralorArchiveBinding3 != null) {
            fragmentGroupTelralorArchiveBinding3.tvEmptyList.setVisibility(list.isEmpty() ? 0 : 8);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }

    /**
     * Pull-to-refresh handler. It asks the view model for getRecovery, then stops the spinner
     * right away without waiting for any result.
     */
    private static final void setupRecyclerView$lambda_1(GroupArchiveTelralor this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.get_viewModel().getRecovery();
        FragmentGroupTelralorArchiveBinding fragmentGroupTelralorArchiveBinding = this$0.mBinding;
        if (fragmentGroupTelralorArchiveBinding != null) {
            fragmentGroupTelralorArchiveBinding.swipeRefresh.setRefreshing(false);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }

    /**
     * Warning dialog of type 1 with a no-op listener, so neither button triggers further work
     * here.
     */
    private final void showError(String msgError) {
        MessageDialog messageDialog = new MessageDialog(requireActivity());
        messageDialog.behaviorListener = new GroupArchiveTelralor$NoOpDialogListener();
        messageDialog.dialogType = 1;
        messageDialog.setTitleAndMessage(getString(R.string.title_warning), msgError);
        messageDialog.show();
    }

    /**
     * Any existing dialog is dismissed first. Two show=true calls in a row therefore replace the
     * dialog instead of stacking two, and show=false only dismisses.
     */
    private final void showLoading(boolean show) {
        MyProgressDialog myProgressDialog = this.progressLoading;
        if (myProgressDialog != null) {
            myProgressDialog.dismiss();
        }
        if (show) {
            this.progressLoading = new MyProgressDialog(requireActivity());
            this.progressLoading.show();
        }
    }

    private final void showMenuItemBottomSheet(int position) {
        // The latest sheet is kept in bottomSheetTelralorItemMenu, replacing any earlier reference.
        ArchiveGroupTelralorItemMenuBottomSheet archiveGroupTelralorItemMenuBottomSheet = new ArchiveGroupTelralorItemMenuBottomSheet(this, position);
        this.bottomSheetTelralorItemMenu = archiveGroupTelralorItemMenuBottomSheet;
        // Shown with the child fragment manager and this fragment's tag. The sheet receives this
        // fragment and the tapped item position.
        archiveGroupTelralorItemMenuBottomSheet.show(getChildFragmentManager(), getTag());
    }

    /**
     * Unlike showError, this uses dialogType 0, and its confirm button hands control back to the
     * view model through manageConfirmButtonInPaymentError. Cancel does nothing.
     */
    private final void showPaymentError(String msgError) {
        MessageDialog messageDialog = new MessageDialog(requireActivity());
        messageDialog.behaviorListener = new MessageDialog.DialogActionListener() {
            @Override // dialog.MessageDialog.DialogActionListener
            public final void behaviorDialogCancelPressed(boolean cancelled) {
            }

            @Override // dialog.MessageDialog.DialogActionListener
            public final void behaviorDialogConfirmPressed(int which) {
                GroupArchiveTelralor.this.get_viewModel().manageConfirmButtonInPaymentError();
            }
        };
        messageDialog.dialogType = 0;
        messageDialog.setTitleAndMessage(getString(R.string.title_warning), msgError);
        messageDialog.show();
    }

    /**
     * Only the add button is handled; a click from a view with any other id is ignored.
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        int id = view.getId();
        FragmentGroupTelralorArchiveBinding fragmentGroupTelralorArchiveBinding = this.mBinding;
        if (fragmentGroupTelralorArchiveBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        if (id == fragmentGroupTelralorArchiveBinding.fabAddTelralor.getId()) {
            openNewTelralor();
        }
    }

    /**
     * Attaches the add-button listener, then the observers, then issues the loads. setupListener
     * needs mBinding, so getBindView must already have run.
     */
    @Override
    public void setupView() {
        setupListener();
        setupObservers();
        getAllTelralorHistory();
    }

    /**
     * Throws UninitializedPropertyAccessException instead of returning null when no adapter has
     * been assigned.
     */
    public final ArchiveGroupTelralorAdapter getAdapter() {
        ArchiveGroupTelralorAdapter archiveGroupTelralorAdapter = this.adapter;
        if (archiveGroupTelralorAdapter != null) {
            return archiveGroupTelralorAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    /**
     * Inflates the binding and caches it in mBinding. A second call replaces the cached binding
     * with a new one.
     */
    @Override
    public ViewBinding getBindView() {
        FragmentGroupTelralorArchiveBinding inflate = FragmentGroupTelralorArchiveBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        this.mBinding = inflate;
        return inflate;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_group_telralor_archive;
    }

    @Override
    public ArchiveGroupTelralorViewModel getViewModel() {
        return get_viewModel();
    }

    // Static entry points invoked by the observer and refresh callbacks.
    public static void handleOpenQuranPage(GroupArchiveTelralor telralor, KhatmQuranPosition position) {
        telralor.openQuranPage(position);
    }

    public static void handleInternetErrorObserver(GroupArchiveTelralor telralor, Boolean show) {
        setupObservers$lambda_0(telralor, show);
    }

    public static void updateRecyclerView(GroupArchiveTelralor telralor, ArrayList list) {
        telralor.setupRecyclerView(list);
    }

    public static void handleSwipeRefresh(GroupArchiveTelralor telralor) {
        setupRecyclerView$lambda_1(telralor);
    }

    public static void showPaymentErrorMessage(GroupArchiveTelralor telralor, String message) {
        telralor.showPaymentError(message);
    }

    public static void showErrorMessage(GroupArchiveTelralor telralor, String message) {
        telralor.showError(message);
    }

    public static void showLoadingState(GroupArchiveTelralor telralor, boolean show) {
        telralor.showLoading(show);
    }

    /**
     * Item taps do not open the Quran directly. The view model resolves the position and answers
     * through getOpenQuranPageLiveData, whose observer calls openQuranPage.
     */
    @Override
    public void onItemClickListener(int position) {
        requestForOpenQuran(position);
    }

    @Override
    public void onMenuItemClick(int position) {
        showMenuItemBottomSheet(position);
    }

    /**
     * Passes the adapter position and the new checked state straight to the view model.
     */
    @Override
    public void onReadItemCheckedChangeListener(int position, boolean checked) {
        get_viewModel().updateItemReadStatus(position, checked);
    }

    /**
     * Reloads only the archive list. Unlike getAllTelralorHistory, it does not request the read
     * count.
     */
    @Override
    public void onRefresh() {
        get_viewModel().getAllArchivedGroupTelralor();
    }

    /**
     * The first read creates the view model through the constructor's providers; later reads
     * return the same instance.
     */
    private final ArchiveGroupTelralorViewModel get_viewModel() {
        return (ArchiveGroupTelralorViewModel) this._viewModel$delegate.getValue();
    }

    private final void requestForOpenQuran(int position) {
        get_viewModel().openQuranPage(position);
    }

    /**
     * Rejects null through checkNotNullParameter, which preserves getAdapter's non-null contract.
     */
    public final void setAdapter(ArchiveGroupTelralorAdapter archiveGroupTelralorAdapter) {
        Intrinsics.checkNotNullParameter(archiveGroupTelralorAdapter, "<set-?>");
        this.adapter = archiveGroupTelralorAdapter;
    }

    private final void setupListener() {
        FragmentGroupTelralorArchiveBinding fragmentGroupTelralorArchiveBinding = this.mBinding;
        if (fragmentGroupTelralorArchiveBinding != null) {
            fragmentGroupTelralorArchiveBinding.fabAddTelralor.setOnClickListener(this);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
    }

    private static final void setupObservers$lambda_0(GroupArchiveTelralor this$0, Boolean show) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.showInternetError();
    }

    /**
     * requireActivity throws IllegalStateException if the fragment is no longer attached when the
     * error arrives.
     */
    private final void showInternetError() {
        NavigationManager.getInstance().showInternetError(requireActivity());
    }

    public static final class Companion {
    }
}
