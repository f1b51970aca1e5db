/*
 * An activity base whose onCreate applies the subclass theme, sets the content from a ViewBinding
 * or else from a layout id, obtains the view model and then calls setupView. This order lets
 * setupView rely on both the layout and mViewModel.
 */
package com.prilavel.base.mvvm;

import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilavel.base.BaseActivity;

public abstract class BaseMVVMActivity<V extends BaseViewModel<?>> extends BaseActivity {

    private static final int NO_UI_ACTIVITY = 0;

    protected V mViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTheme(getStyleId());

        // A binding takes priority over a layout id; with no binding and a layout id of 0, no
        // content is set.
        if (getViewBinding() != null)
            setLayoutView(getViewBinding(), getLayoutId(), getLayoutName());
        else if (getLayoutId() != NO_UI_ACTIVITY)
            setLayoutView(getLayoutId(), getLayoutName());

        mViewModel = getViewModel();

        setupView();
    }

    public abstract int getStyleId();

    public abstract ViewBinding getViewBinding();

    @LayoutRes
    public abstract int getLayoutId();

    public abstract String getLayoutName();

    public abstract V getViewModel();

    public abstract void setupView();
}
