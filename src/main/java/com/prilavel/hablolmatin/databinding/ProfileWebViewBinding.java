/*
 * Binds the profile_web_view layout, whose root is itself the WebView exposed as wvSubscription.
 * No child lookups happen, so bind cannot report a missing id.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.prilavel.hablolmatin.R;

public final class ProfileWebViewBinding implements ViewBinding {
    @NonNull
    private final WebView rootView;

    @NonNull
    public final WebView wvSubscription;

    private ProfileWebViewBinding(@NonNull WebView rootView,
            @NonNull WebView wvSubscription) {
        this.rootView = rootView;
        // Same object as rootView; the layout has no separate child to find.
        this.wvSubscription = wvSubscription;
    }

    @Override
    @NonNull
    public WebView getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.profile_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileWebViewBinding bind(@NonNull View rootView) {
        // Despite the annotation, a null root is checked explicitly and rejected with a
        // NullPointerException naming the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException when the given view is not a WebView.
        WebView wvSubscription = (WebView) rootView;

        return new ProfileWebViewBinding((WebView) rootView, wvSubscription);
    }
}
