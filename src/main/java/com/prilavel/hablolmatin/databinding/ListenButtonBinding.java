/*
 * Binds the listen_button layout, whose root is itself a single IranSansMediumButton; there are no
 * children to look up, so bind only null-checks and casts the root.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilavel.core.customview.custombutton.IranSansMediumButton;
import com.prilavel.hablolmatin.R;

public final class ListenButtonBinding implements ViewBinding {
    @NonNull
    private final IranSansMediumButton rootView;

    /**
     * Refers to the root button itself, so GhunnaExample and getRoot() return the same object.
     */
    @NonNull
    public final IranSansMediumButton GhunnaExample;

    private ListenButtonBinding(@NonNull IranSansMediumButton rootView,
            @NonNull IranSansMediumButton GhunnaExample) {
        this.rootView = rootView;
        this.GhunnaExample = GhunnaExample;
    }

    @Override
    @NonNull
    public IranSansMediumButton getRoot() {
        return rootView;
    }

    @NonNull
    public static ListenButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListenButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.listen_button, parent, false);
        // A true attachToParent needs a non-null parent here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListenButtonBinding bind(@NonNull View rootView) {
        // Casting null would succeed without error, so this check is what stops a null root from
        // producing a binding with null fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other view type throws ClassCastException here.
        IranSansMediumButton GhunnaExample = (IranSansMediumButton) rootView;

        return new ListenButtonBinding((IranSansMediumButton) rootView, GhunnaExample);
    }
}
