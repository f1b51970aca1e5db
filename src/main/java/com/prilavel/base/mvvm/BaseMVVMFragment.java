/*
 * A fragment base that obtains the view model in onCreate and builds its root in onCreateView from
 * a ViewBinding or a layout id. It runs setupView only while currView is unset, and removes
 * view-lifecycle observers in onDestroyView. It also routes navigation: back forwards to the
 * activity's back handling, and changeFragment passes the new fragment to the host when the host
 * implements FragmentSwitchListener.
 */
package com.prilavel.base.mvvm;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.prilavel.base.BaseFragment;

import helper.FragmentSwitchListener;

import rx.Disposable;

public abstract class BaseMVVMFragment<V extends BaseViewModel> extends BaseFragment {

    protected V mViewModel;

    //=============================================================
    //                Abstract Methods
    //=============================================================
    public abstract ViewBinding getBindView();

    public abstract int getLayoutId();

    public abstract V getViewModel();

    public abstract void setupView();

    //=============================================================
    //                Override Methods
    //=============================================================
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = getViewModel();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If currView is left over from an earlier view, that root is returned and setupView is
        // not repeated.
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
        // Removes every observer of the view-lifecycle-owner LiveData that was registered with
        // this fragment as its owner.
        getViewLifecycleOwnerLiveData().removeObservers(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    //=============================================================
    //                Inherit Methods
    //=============================================================
    public void addDisposable(Disposable disposable) {
        // Throws NullPointerException if called before onCreate has set mViewModel.
        mViewModel.getCompositeDisposable().add(disposable);
    }

    public void back() {
        // Does nothing while the fragment is detached and has no activity.
        if (getActivity() != null)
            getActivity().onBackPressed();
    }

    public void changeFragment(Fragment fragment) {
        // Defaults to adding the switch to the back stack.
        changeFragment(fragment, true);
    }

    public void changeFragment(Fragment fragment, Boolean withBackStack) {
        // When mContext is null or does not implement FragmentSwitchListener, the call is silently
        // ignored.
        if (mContext instanceof FragmentSwitchListener)
            ((FragmentSwitchListener) mContext).onSwitch(fragment, withBackStack, "", true);
    }
}
