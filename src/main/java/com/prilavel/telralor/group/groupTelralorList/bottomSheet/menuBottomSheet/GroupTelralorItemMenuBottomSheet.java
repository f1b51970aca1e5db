package com.prilavel.telralor.group.groupTelralorList.bottomSheet.menuBottomSheet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.viewbinding.ViewBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import com.prilavel.hablolmatin.R;
import com.prilavel.hablolmatin.databinding.BottomSheetGroupTelralorItemListMenuBinding;

import h8.FragmentSetup;

import m8.TelralorModel;

import kotlin.jvm.internal.Reflection;

import kotlin.text.StringsKt;

/**
 * A bottom sheet with share and bookmark actions for a single telralor, backed by a view model whose
 * store owner is this fragment.
 */
public final class GroupTelralorItemMenuBottomSheet extends Hilt_GroupTelralorItemMenuBottomSheet<GroupTelralorItemMenuBottomSheetViewModel> implements View.OnClickListener {
    private BottomSheetGroupTelralorItemListMenuBinding binding;
    public FragmentSetup listener;
    private final Lazy viewModelDelegate;
    private final TelralorModel telralorModel;

    /** The system makes a shown sheet again through this after its activity is made again. */
    public GroupTelralorItemMenuBottomSheet() {
        this(null);
    }

    public GroupTelralorItemMenuBottomSheet(TelralorModel telralorModel) {
        super();

        this.telralorModel = telralorModel;
        // NONE skips locking. This is fine only while the view model is reached from a single
        // thread.
        Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreProvider(new FragmentProvider(this)));
        this.viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.a(GroupTelralorItemMenuBottomSheetViewModel.class), new ViewModelStoreSupplier(lazy), new CreationExtrasSupplier(lazy), new ViewModelFactorySupplier(this, lazy));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The telralor and listener come only through the constructor and setter and are not
        // saved, so a sheet the system makes again is closed; its menu item opens it anew.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public ViewBinding getBindView() {
        // Inflated with no parent. The base class places the root view.
        this.binding = BottomSheetGroupTelralorItemListMenuBinding.inflate(getLayoutInflater(), null, false);
        return this.binding;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bottom_sheet_group_telralor_item_list_menu;
    }

    @Override
    public void setupView() {
        // The telralor is handed to the view model before the observers are attached, so their first
        // values already refer to this telralor.
        getViewModelInstance().setTelralorModel(this.telralorModel);
        setOnClickListeners();
        setUpObservers();
    }

    @Override
    public GroupTelralorItemMenuBottomSheetViewModel getViewModel() {
        return getViewModelInstance();
    }

    private GroupTelralorItemMenuBottomSheetViewModel getViewModelInstance() {
        return (GroupTelralorItemMenuBottomSheetViewModel) this.viewModelDelegate.getValue();
    }

    private void setOnClickListeners() {
        binding.llShare.setOnClickListener(this);
        binding.llBookmark.setOnClickListener(this);
    }

    private void setUpObservers() {

        getViewModelInstance().getShareTelralorLiveData().observe(this, this::shareTelralor);
        getViewModelInstance().getSetTitleLiveData().observe(this, this::setTitle);
        getViewModelInstance().getParticipantCount().observe(this, this::setParticipantCount);
        // true means the telralor is already bookmarked, so the button offers removal.
        getViewModelInstance().getTelralorIsBookmarkLiveData().observe(this, it -> binding.fitBookmark.setText(getResources().getString(it ? R.string.delete_bookmark_group : R.string.add_bookmark_group)));
    }

    private void shareTelralor(String message) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");

        intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(ir.draritra.paymentmodule.R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, message);
        startActivity(Intent.createChooser(intent, getResources().getString(R.string.share_via)));

    }

    /**
     * Same cut as in the list rows. Any failure shows the whole title.
     */
    private void setTitle(String telralorTitle) {
        try {
            int index = StringsKt.t(telralorTitle, '-');
            binding.tvTitle.setText(telralorTitle.substring(0, index));
        } catch (Exception e) {
            binding.tvTitle.setText(telralorTitle);
        }
    }

    private void setParticipantCount(int count) {
        binding.tvParticipantCount.setText(getResources().getString(R.string.participant_count_title, count));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Views are matched by their ids, because this fragment is the one click handler for both
        // rows.
        if (id == binding.llShare.getId()) {
            getViewModelInstance().getDataForShareTelralor();
        } else if (id == binding.llBookmark.getId()) {
            getViewModelInstance().changeBookmarkStatus();

            // The listener is told right after the bookmark change is requested, with this telralor's
            // id.
            if (listener != null) {
                getListener().onChanged(telralorModel.id);
            }
        }
    }

    public FragmentSetup getListener() {
        return listener;
    }

    public void setListener(FragmentSetup listener) {
        this.listener = listener;
    }

    public TelralorModel getTelralorModel() {
        return telralorModel;
    }
}
