/*
 * Binds the spinner_layout tree: a LinearLayout root, exposed both through getRoot and as
 * listItemRowLayoutRtlLlRoot, plus one title text view. bind performs a single lookup and throws,
 * naming R.id.title, when that view is missing.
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

import com.prilavel.core.customview.customtextview.IranSansLightTextView;
import com.prilavel.hablolmatin.R;

public final class SpinnerLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The same object as rootView; bind passes the cast root for both constructor arguments.
     */
    @NonNull
    public final LinearLayout listItemRowLayoutRtlLlRoot;

    @NonNull
    public final IranSansLightTextView title;

    private SpinnerLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout listItemRowLayoutRtlLlRoot,
            @NonNull IranSansLightTextView title) {
        this.rootView = rootView;
        this.listItemRowLayoutRtlLlRoot = listItemRowLayoutRtlLlRoot;
        this.title = title;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SpinnerLayoutBinding bind(@NonNull View rootView) {
        // The cast runs before the lookup, so a root that is not a LinearLayout fails with
        // ClassCastException before title is checked.
        LinearLayout listItemRowLayoutRtlLlRoot = (LinearLayout) rootView;
        // id is kept even though there is only one lookup, so the failure message is built the
        // same way as in the multi-view bindings.
        int id = R.id.title;
        IranSansLightTextView title = (IranSansLightTextView) ViewBindings.findChildViewById(rootView, R.id.title);
        if (title != null) {
            return new SpinnerLayoutBinding(listItemRowLayoutRtlLlRoot, listItemRowLayoutRtlLlRoot, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so layout params for parent are still created from the root's
        // attributes; attaching happens only through addView below.
        View root = inflater.inflate(R.layout.spinner_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
