/*
 * Shows a bottom-sheet menu for one telralor and routes each row tap to an action. Edit and report
 * swap in a fragment through the host activity, and delete hands the id to the listener. Share
 * asks the view model for a message; the message comes back through LiveData, and the observer
 * passes it to shareTelralor, which fires a send intent. The view model is created lazily on first
 * access and kept in this sheet's own store.
 */
package com.prilavel.telralor.personal.personalTelralorList.bottomSheet;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.viewbinding.ViewBinding;

import com.prilavel.hablolmatin.databinding.BottomSheetTelralorItemListMenuBinding;
import com.prilavel.home.ui.activity.HomeActivity;
import com.prilavel.telralor.personal.addNewTelralor.mainFragment.AddPersonalTelralorFragment;
import com.prilavel.telralor.personal.telralorReport.ProgramTelralorFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;

import listeners.KhatmMenuListener;

import navigation.FragmentNavigator;

import observers.TitleObserver;

/**
 * Menu sheet for one telralor with edit, share, delete and report rows. The telralor's id, name and
 * active flag are fixed when the sheet is constructed.
 */
public final class TelralorItemMenuBottomSheet
    extends Hilt_TelralorItemMenuBottomSheet<PersonalTelralorItemMenuBottomSheetViewModel>
    implements View.OnClickListener {

    private final KhatmMenuListener listener;
    private final String telralorName;
    private final int telralorId;
    private final boolean isActive;
    private final Lazy viewModelDelegate;
    private BottomSheetTelralorItemListMenuBinding binding;

    public TelralorItemMenuBottomSheet(KhatmMenuListener listener, String telralorName, int telralorId, boolean isActive) {
        super();

        this.listener = listener;
        this.telralorName = telralorName;
        this.telralorId = telralorId;
        this.isActive = isActive;

        FragmentOwnerProvider ownerProvider = new FragmentOwnerProvider(this);
        // The owner Lazy resolves to this fragment itself through the two providers. It is shared
        // by the store, extras and factory suppliers, so all three see one owner. NONE skips
        // locking, so it should only be read from one thread.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new StoreOwnerProvider(ownerProvider));
        // Nothing is built here. The view model is created on the first getValue call, which needs
        // the fragment to be attached.
        viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(PersonalTelralorItemMenuBottomSheetViewModel.class),
                new ViewModelStoreProvider(owner), new CreationExtrasProvider(owner),
                new ViewModelFactoryProvider(this, owner));
    }

    @Override
    public int getLayoutId() {
        return 2131558446;
    }

    @Override
    public ViewBinding getBindView() {
        // binding is assigned only here, and setupView and onClick both dereference it, so this
        // must run before either of them.
        BottomSheetTelralorItemListMenuBinding inflate = BottomSheetTelralorItemListMenuBinding.inflate(getLayoutInflater(), null, false);
        this.binding = inflate;
        return inflate;
    }

    @Override
    public void setupView() {
        // The edit row is hidden for inactive telralors before any click listeners are attached.
        setUpItems();
        setTitle();
        setOnClickListeners();
        setUpObservers();
    }

    @Override
    public PersonalTelralorItemMenuBottomSheetViewModel getViewModel() {
        return getViewModelValue();
    }

    @Override
    public void onClick(View v) {
        // Matches the tapped view against the four row ids; a tap from any other view falls
        // through with no action.
        int i = v.getId();

        if (i == binding.llEdit.getId()) {
            openEditTelralor();
        } else {
            if (i == binding.llShare.getId()) {
                getDataForShareTelralor();
            } else {
                if (i == binding.llDelete.getId()) {
                    deleteTelralor();
                } else {
                    if (i == binding.llReport.getId()) {
                        openTelralorReport();
                    }
                }
            }
        }
    }

    // Called by the share message observer.
    public static void onShareMessageReady(TelralorItemMenuBottomSheet sheet, String message) {
        sheet.shareTelralor(message);
    }

    private void shareTelralor(String message) {
        Context activity = requireActivity();

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, message);
        // Sharing never dismisses the sheet. If no app accepts an ACTION_SEND text/plain intent,
        // the exception is only printed.
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(shareIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void getDataForShareTelralor() {
        getViewModelValue().getDataForShareTelralor(telralorId);
    }

    private PersonalTelralorItemMenuBottomSheetViewModel getViewModelValue() {
        return (PersonalTelralorItemMenuBottomSheetViewModel) viewModelDelegate.getValue();
    }

    private void openTelralorReport() {
        Fragment fragment = new ProgramTelralorFragment();
        Bundle bundle = new Bundle();
        // The telralor id travels to the report fragment under the key idTelralor.
        bundle.putInt("idTelralor", telralorId);
        fragment.setArguments(bundle);
        switchFragment(fragment, true);
        // The sheet is dismissed even when the host is not a FragmentNavigator and no fragment was
        // switched.
        dismiss();
    }

    /**
     * Assumes the host is HomeActivity; any other host throws ClassCastException before the edit
     * fragment is created.
     */
    private void openEditTelralor() {
        ((HomeActivity) requireActivity()).makeTelralorContainerVisible();
        switchFragment(AddPersonalTelralorFragment.Companion.newInstance(telralorId, 2131821199), true);
        dismiss();
    }

    private void deleteTelralor() {
        // The deletion itself is left to the listener; the sheet only forwards the id and then
        // closes.
        listener.onDeleteClicked(telralorId);
        dismiss();
    }

    private void switchFragment(Fragment fragment, boolean addToStack) {
        // Only a host activity implementing FragmentNavigator can switch fragments; for any other
        // host the request is dropped without error.
        if (requireActivity() instanceof FragmentNavigator) {
            ((FragmentNavigator) requireActivity()).onSwitch(fragment, addToStack, "", true);
        }
    }

    private void setTitle() {
        binding.tvTitle.setText(telralorName);
    }

    private void setUpItems() {
        binding.llEdit.setVisibility(isActive ? View.VISIBLE : View.GONE);
    }

    private void setOnClickListeners() {
        binding.llEdit.setOnClickListener(this);
        binding.llShare.setOnClickListener(this);
        binding.llDelete.setOnClickListener(this);
        binding.llReport.setOnClickListener(this);
    }

    private void setUpObservers() {
        // The observer is bound to this sheet's lifecycle, so it only fires while the sheet is
        // started and is removed when the sheet is destroyed.
        getViewModelValue().getShareTelralorLiveData().observe(this, new TitleObserver(this, 9));
    }

    public final int getTelralorId() {
        return telralorId;
    }

    public final String getTelralorName() {
        return telralorName;
    }

    public final boolean isActive() {
        return isActive;
    }
}
