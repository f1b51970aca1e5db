/*
 * A bottom sheet base that obtains the subclass view model in onCreate. In onCreateView it builds
 * the root view from a ViewBinding when getBindView returns one, otherwise from the layout id, and
 * then calls setupView. Since onCreate runs before onCreateView, setupView finds mViewModel
 * already assigned.
 */
package com.prilavel.base.mvvm;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilavel.base.BaseBottomSheetFragment;

public abstract class BaseMVVMBottomSheet<V extends BaseViewModel> extends BaseBottomSheetFragment {

    protected V mViewModel;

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
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // When currView is already set, that root is returned unchanged and setupView does not run
        // again.
        if (currView == null) {
            // getBindView is called a second time to pass its result, so the binding used is the
            // one that second call returns.
            if (getBindView() != null)
                setLayoutView(getBindView(), getLayoutId(), "");
            else
                setLayoutView(getLayoutId(), inflater, container, "");

            setupView();
        }
        return currView;
    }
}
