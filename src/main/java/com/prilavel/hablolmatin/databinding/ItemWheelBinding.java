/*
 * Binds an item_wheel layout whose root is itself the single IranSansLightTextView. No child
 * lookup takes place, so bind cannot fail for a missing id.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prilavel.core.customview.customtextview.IranSansLightTextView;
import com.prilavel.hablolmatin.R;

public final class ItemWheelBinding implements ViewBinding {
    @NonNull
    private final IranSansLightTextView rootView;

    @NonNull
    public final IranSansLightTextView tvTitle;

    private ItemWheelBinding(@NonNull IranSansLightTextView rootView,
                             @NonNull IranSansLightTextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public IranSansLightTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWheelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWheelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_wheel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWheelBinding bind(@NonNull View rootView) {
        // Guards the cast below, so a null argument gives an exception with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // tvTitle and getRoot return the same object. A root of any other class throws
        // ClassCastException here.
        IranSansLightTextView tvTitle = (IranSansLightTextView) rootView;
        return new ItemWheelBinding((IranSansLightTextView) rootView, tvTitle);
    }
}
