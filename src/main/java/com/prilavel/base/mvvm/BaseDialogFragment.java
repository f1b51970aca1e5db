/*
 * A DialogFragment base that keeps the root view built by setLayoutView, either from a ViewBinding
 * or by inflating a layout id. Along with it, it stores the layout's resource entry name, a class
 * name and the context captured at that moment. isActive is true between onAttach and onDetach,
 * and the binding reference is dropped in onDestroyView.
 */
package com.prilavel.base.mvvm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBinding;

public abstract class BaseDialogFragment extends DialogFragment {

    protected View currView;
    protected Context mContext;
    private String currLayoutName;
    private String mClassName = null;

    private ViewBinding binding;

    protected boolean isActive; //android fragment status

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        isActive = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        isActive = false;

    }

    public void setLayoutView(ViewBinding viewBinding, int currentLayout, String className) {
        // The two-argument overload first sets mClassName to the layout entry name; assigning
        // className afterwards is what lets the caller's value win, for example "" replacing
        // "dialog_main".
        setLayoutView(viewBinding, currentLayout);
        this.mClassName = className;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void sendDataAnalytic() {
    }

    private void setLayoutView(ViewBinding viewBinding, int currentLayout) {
        this.binding = viewBinding;
        currView = binding.getRoot();
        this.currLayoutName = getResources().getResourceEntryName(currentLayout);
        this.mClassName = currLayoutName;
        // getContext returns null while the fragment is not attached, so call setLayoutView only
        // between onAttach and onDetach.
        mContext = getContext();
    }

    public void setLayoutView(int currentLayout, LayoutInflater inflater, ViewGroup container, String className) {
        setLayoutView(currentLayout, inflater, container);
        this.mClassName = className;
    }

    public void setLayoutView(int currentLayout, LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the container only supplies layout parameters and the returned
        // view is not added to it here.
        currView = inflater.inflate(currentLayout, container, false);
        this.currLayoutName = getResources().getResourceEntryName(currentLayout);
        this.mClassName = currLayoutName;
        mContext = getContext();
    }

    @Override
    public void onResume() {
        super.onResume();
        sendDataAnalytic();
    }

}
