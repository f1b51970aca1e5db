/*
 * Base fragment that holds the root view, the context and a screen name for subclasses. A subclass
 * calls one setLayoutView variant while creating its view, passing either a ready ViewBinding or
 * an inflater, and then uses currView. Both variants take the name from the layout resource's
 * entry name unless a className is passed. isActive is true between attach and detach.
 */
package com.prilavel.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

public class BaseFragment extends Fragment {

    protected View currView;
    protected Context mContext;
    protected String currLayoutName;
    protected boolean isActive;
    private String mClassName = null;
    private ViewBinding binding;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.isActive = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Dropping the binding lets the old view tree be released while the fragment instance
        // lives on; currView is not cleared here.
        binding = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.isActive = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        sendDataAnalytic();
    }

    /**
     * The explicit className replaces the layout name only after the shorter variant has set it.
     */
    public void setLayoutView(ViewBinding binding, int layoutId, String className) {
        setLayoutView(binding, layoutId);
        this.mClassName = className;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void sendDataAnalytic() {
    }

    private void setLayoutView(ViewBinding binding, int layoutId) {
        this.binding = binding;
        this.currView = binding.getRoot();
        this.mClassName = this.currLayoutName = getResources().getResourceEntryName(layoutId);
        // requireContext throws if the fragment is not attached, so this variant must run after
        // onAttach.
        mContext = requireContext();
    }

    public void setLayoutView(int layoutId, LayoutInflater inflater, ViewGroup parent, String className) {
        setLayoutView(layoutId, inflater, parent);
        this.mClassName = className;
    }

    public void setLayoutView(int layoutId, LayoutInflater inflater, ViewGroup parent) {
        currView = inflater.inflate(layoutId, parent, false);
        this.mClassName = this.currLayoutName = getResources().getResourceEntryName(layoutId);
        // Unlike the binding variant, this one stores null when the fragment is detached instead
        // of throwing.
        mContext = getContext();
    }

}
