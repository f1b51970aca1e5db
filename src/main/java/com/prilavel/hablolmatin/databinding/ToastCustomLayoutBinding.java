/*
 * Binds the toast_custom_layout views, an icon text view and a message text view under a
 * LinearLayout root: inflate creates the layout, and bind checks that both children exist before
 * building the object.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customtextview.FontIconTextView;
import com.prilavel.core.customview.customtextview.IranSansLightTextView;
import com.prilavel.hablolmatin.R;

public final class ToastCustomLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FontIconTextView toastImage;

    @NonNull
    public final IranSansLightTextView toastMessage;

    private ToastCustomLayoutBinding(@NonNull LinearLayout rootView,
                                     @NonNull FontIconTextView toastImage,
                                     @NonNull IranSansLightTextView toastMessage) {
        this.rootView = rootView;
        this.toastImage = toastImage;
        this.toastMessage = toastMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToastCustomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToastCustomLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is not attached by the inflater, so the returned view is always the layout root
        // and never parent.
        View root = inflater.inflate(R.layout.toast_custom_layout, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent fails here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToastCustomLayoutBinding bind(@NonNull View rootView) {

        // Lookups run icon first, then message, so when both are missing the exception names
        // toast_image.
        int id = R.id.toast_image;
        FontIconTextView toastImage = (FontIconTextView) ViewBindings.findChildViewById(rootView, id);

        if (toastImage != null) {
            id = R.id.toast_message;
            IranSansLightTextView toastMessage = (IranSansLightTextView) ViewBindings.findChildViewById(rootView, id);

            if (toastMessage != null) {
                // The root cast throws a ClassCastException if the layout root is not a
                // LinearLayout, but only after both children were found.
                return new ToastCustomLayoutBinding((LinearLayout) rootView, toastImage, toastMessage);
            }
        }
        // id holds the last lookup attempted, which is the one that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
