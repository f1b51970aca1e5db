/*
 * Binds the sadad_empty_activty layout: a RelativeLayout root with one IranSansLightTextView child
 * under id et_title_WebView. inflate creates the root and passes it to bind. bind finds that
 * single child and builds the binding, or throws a NullPointerException naming the id when it is
 * absent.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customtextview.IranSansLightTextView;
import com.prilavel.hablolmatin.R;

public final class SadadEmptyActivtyBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final IranSansLightTextView etTitleWebView;

    private SadadEmptyActivtyBinding(@NonNull RelativeLayout rootView,
            @NonNull IranSansLightTextView etTitleWebView) {
        this.rootView = rootView;
        this.etTitleWebView = etTitleWebView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SadadEmptyActivtyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SadadEmptyActivtyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is this layout's root. Attaching afterwards
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.sadad_empty_activty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SadadEmptyActivtyBinding bind(@NonNull View rootView) {
        // Looks up each required child; id holds the first one that is missing.
        int id;
        // With only one required child, the block has a single exit: on a miss, id is
        // et_title_WebView and control falls through to the throw.
        missingId: {
            IranSansLightTextView etTitleWebView = ViewBindings.findChildViewById(rootView, R.id.et_title_WebView);
            if (etTitleWebView != null) {
                // A root that is not a RelativeLayout throws ClassCastException here.
                return new SadadEmptyActivtyBinding((RelativeLayout) rootView, etTitleWebView);
            }
            id = R.id.et_title_WebView;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
