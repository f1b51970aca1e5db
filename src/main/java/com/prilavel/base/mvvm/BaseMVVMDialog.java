/*
 * A dialog base whose onCreate obtains the subclass view model and a KeyboardManager. Its
 * onCreateView builds the root from a ViewBinding when getBindView returns one and otherwise
 * inflates getLayoutId, and its onViewCreated then sets the window background color. Clearing
 * currView in onDestroyView is what makes the null check in onCreateView rebuild the root.
 * onDestroy hides the keyboard, and addDisposable puts disposables into the view model's composite
 * disposable.
 */
package com.prilavel.base.mvvm;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilavel.hablolmatin.R;

import helper.KeyboardManager;

import java.util.Objects;

import rx.Disposable;

/**
 * Because the class is abstract, each concrete subclass must implement onKey from
 * DialogInterface.OnKeyListener; onCancel is inherited from DialogFragment.
 */
public abstract class BaseMVVMDialog<V extends BaseViewModel> extends BaseDialogFragment
    implements DialogInterface.OnKeyListener, DialogInterface.OnCancelListener {

    protected V mViewModel;

    private KeyboardManager keyboardManager;

    //=============================================================
    //                Abstract Methods
    //=============================================================
    public abstract ViewBinding getBindView();

    @LayoutRes
    public abstract int getLayoutId();

    public abstract V getViewModel();

    public abstract void setupView();

    //=============================================================
    //                Override Methods
    //=============================================================
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = getViewModel();
        // requireActivity throws IllegalStateException if the fragment is not attached; onDestroy
        // asks for the activity again in the same way.
        keyboardManager = new KeyboardManager(requireActivity());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is built and setupView runs once per view creation. A recreated view gets a new
        // root.
        if (currView == null) {
            if (getBindView() != null)
                setLayoutView(getBindView(), getLayoutId(), "");
            else
                setLayoutView(getLayoutId(), inflater, container, "");

            setupView();
        }
        return currView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after super so the null check in onCreateView inflates or binds afresh for the
        // next view.
        currView = null;
    }

    @Override
    public void onDestroy() {
        // Hides the soft keyboard through the host activity each time the dialog fragment is
        // destroyed.
        keyboardManager.hideKeyboard(requireActivity());
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        manageDialog();
    }

    private void manageDialog() {
        // requireNonNull throws if the fragment has no dialog, for example when it is shown as a
        // plain embedded fragment.
        Objects.requireNonNull(getDialog()).getWindow().setBackgroundDrawable(
                new ColorDrawable(requireContext().getResources().getColor(R.color.base_mvvm_color_drawable)));
    }

    //=============================================================
    //                Inherit Methods
    //=============================================================
    public void showKeyboard(View view) {
        keyboardManager.showKeyboard(view);
    }

    public boolean isShow() {
        // Returns false both when no dialog exists and when a dialog exists but is not showing.
        return getDialog() != null && getDialog().isShowing();
    }

    public void addDisposable(Disposable disposable){
        // Needs mViewModel, so call it only after onCreate; before that this throws
        // NullPointerException.
        mViewModel.getCompositeDisposable().add(disposable);
    }
}
