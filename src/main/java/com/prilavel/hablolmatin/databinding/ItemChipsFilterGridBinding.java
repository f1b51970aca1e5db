/*
 * Binds item_chips_filter_grid, a layout made of one IranSansRegularButton that is both its root
 * and its only bound view. Both inflate overloads end in bind, which does no lookup; it only
 * checks the view it receives for null and casts it.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilavel.core.customview.custombutton.IranSansRegularButton;
import com.prilavel.hablolmatin.R;

public final class ItemChipsFilterGridBinding implements ViewBinding {
    @NonNull
    private final IranSansRegularButton rootView;

    @NonNull
    public final IranSansRegularButton btnFilterName;

    private ItemChipsFilterGridBinding(@NonNull IranSansRegularButton rootView,
            @NonNull IranSansRegularButton btnFilterName) {
        this.rootView = rootView;
        this.btnFilterName = btnFilterName;
    }

    @Override
    @NonNull
    public IranSansRegularButton getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChipsFilterGridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChipsFilterGridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the button itself is returned. When attachToParent is true,
        // the button is added to parent next, and parent must then be non-null.
        View root = inflater.inflate(R.layout.item_chips_filter_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChipsFilterGridBinding bind(@NonNull View rootView) {
        // Turns a null argument into a NullPointerException with the message rootView, before any
        // cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No lookup: the button field and the root are the same object, and a view of another type
        // throws a ClassCastException at this cast.
        IranSansRegularButton btnFilterName = (IranSansRegularButton) rootView;

        return new ItemChipsFilterGridBinding((IranSansRegularButton) rootView, btnFilterName);
    }
}
