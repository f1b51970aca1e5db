/*
 * Wraps the about layout so callers reach its logo image through a typed field instead of looking
 * it up by id. Both inflate overloads build the view tree and hand it to bind, which checks that
 * the logo child exists and keeps the root. A missing child fails at bind time, with the id's
 * resource name in the exception message.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;

public final class AboutBinding implements ViewBinding {

    @NonNull
    public final ImageView aboutLogoImage;

    @NonNull
    private final RelativeLayout rootView;

    private AboutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView aboutLogoImage) {
        this.rootView = rootView;
        this.aboutLogoImage = aboutLogoImage;
    }

    @NonNull
    public static AboutBinding bind(@NonNull View view) {
        // findChildViewById looks for the id below the given view and returns null when nothing
        // matches, which leads to the throw below.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.about_logo_image);
        if (imageView != null) {
            // The cast throws ClassCastException if the view passed to bind is not a
            // RelativeLayout.
            return new AboutBinding((RelativeLayout) view, imageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.about_logo_image)));
    }

    @NonNull
    public static AboutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AboutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only so the root gets the parent's layout params; attachToRoot
        // stays false and attaching is done separately next.
        View inflate = layoutInflater.inflate(R.layout.about, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
