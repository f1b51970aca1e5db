/*
 * Binds the item_chips_filter layout, whose whole content is one IranSansRegularButton that is
 * also its root. bind does no id lookup and casts the view it receives, so its only failures are a
 * null view and a view of another type.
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

public final class ItemChipsFilterBinding implements ViewBinding {
    @NonNull
    private final IranSansRegularButton rootView;

    @NonNull
    public final IranSansRegularButton btnFilterName;

    private ItemChipsFilterBinding(@NonNull IranSansRegularButton rootView,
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
    public static ItemChipsFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the button is returned on its own, ready to be added
        // wherever the caller chooses.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChipsFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_chips_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChipsFilterBinding bind(@NonNull View rootView) {
        // The NonNull annotation does not stop a null at run time, so this check does, with a
        // message that names the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // btnFilterName is the root itself, so this field and getRoot give the same object. A view
        // that is not an IranSansRegularButton throws a ClassCastException here.
        IranSansRegularButton btnFilterName = (IranSansRegularButton) rootView;

        return new ItemChipsFilterBinding((IranSansRegularButton) rootView, btnFilterName);
    }
}
