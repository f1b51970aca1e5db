/*
 * Binds the about_play_store layout: inflate builds the tree, and bind looks up seven required
 * children (six text views and a logo image) and keeps them with the LinearLayout root in final
 * fields. Each lookup has its own check, so the first missing id in lookup order stops binding
 * with a NullPointerException that names that id, and the later ids are not looked up. getRoot
 * returns the same root object bind received.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;

public final class AboutPlayStoreBinding implements ViewBinding {

    @NonNull
    public final TextView aboutDateOfReleaseTv;

    @NonNull
    public final ImageView aboutLogoImage;

    @NonNull
    public final TextView aboutPhoneLinkTv;

    @NonNull
    public final TextView aboutPlayStoreNoteTv;

    @NonNull
    public final TextView aboutTitleTv;

    @NonNull
    public final TextView aboutVersionTv;

    @NonNull
    public final TextView aboutWebLinkTv;

    /**
     * The root is private and reached only through getRoot, which narrows the ViewBinding return
     * type to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    private AboutPlayStoreBinding(@NonNull LinearLayout rootView, @NonNull TextView aboutDateOfReleaseTv, @NonNull ImageView aboutLogoImage, @NonNull TextView aboutPhoneLinkTv, @NonNull TextView aboutPlayStoreNoteTv, @NonNull TextView aboutTitleTv, @NonNull TextView aboutVersionTv, @NonNull TextView aboutWebLinkTv) {
        this.rootView = rootView;
        this.aboutDateOfReleaseTv = aboutDateOfReleaseTv;
        this.aboutLogoImage = aboutLogoImage;
        this.aboutPhoneLinkTv = aboutPhoneLinkTv;
        this.aboutPlayStoreNoteTv = aboutPlayStoreNoteTv;
        this.aboutTitleTv = aboutTitleTv;
        this.aboutVersionTv = aboutVersionTv;
        this.aboutWebLinkTv = aboutWebLinkTv;
    }

    @NonNull
    public static AboutPlayStoreBinding bind(@NonNull View view) {
        // Lookups run top to bottom in this order. If both the date and version views are missing,
        // the message names only about_date_of_release_tv, because the first failure throws.
        TextView dateOfReleaseTv = (TextView) ViewBindings.findChildViewById(view, R.id.about_date_of_release_tv);
        if (dateOfReleaseTv == null) {
            String resourceName = view.getResources().getResourceName(R.id.about_date_of_release_tv);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        ImageView logoImage = (ImageView) ViewBindings.findChildViewById(view, R.id.about_logo_image);
        if (logoImage == null) {
            String resourceName = view.getResources().getResourceName(R.id.about_logo_image);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        TextView phoneLinkTv = (TextView) ViewBindings.findChildViewById(view, R.id.about_phone_link_tv);
        if (phoneLinkTv == null) {
            String resourceName = view.getResources().getResourceName(R.id.about_phone_link_tv);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        TextView playStoreNoteTv = (TextView) ViewBindings.findChildViewById(view, R.id.about_play_store_note_tv);
        if (playStoreNoteTv == null) {
            String resourceName = view.getResources().getResourceName(R.id.about_play_store_note_tv);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        TextView titleTv = (TextView) ViewBindings.findChildViewById(view, R.id.about_title_tv);
        if (titleTv == null) {
            String resourceName = view.getResources().getResourceName(R.id.about_title_tv);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        TextView versionTv = (TextView) ViewBindings.findChildViewById(view, R.id.about_version_tv);
        if (versionTv == null) {
            String resourceName = view.getResources().getResourceName(R.id.about_version_tv);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        TextView webLinkTv = (TextView) ViewBindings.findChildViewById(view, R.id.about_web_link_tv);
        // The last check is inverted: a found web link view returns here, so falling through means
        // only about_web_link_tv was missing.
        if (webLinkTv != null) {
            // The cast throws ClassCastException if bind is given a view that is not a
            // LinearLayout, for example a child instead of the layout root.
            return new AboutPlayStoreBinding((LinearLayout) view, dateOfReleaseTv, logoImage, phoneLinkTv, playStoreNoteTv, titleTv, versionTv, webLinkTv);
        }
        String resourceName = view.getResources().getResourceName(R.id.about_web_link_tv);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static AboutPlayStoreBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // The short form passes no parent, so the root gets no layout params from a container and
        // is not attached anywhere.
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AboutPlayStoreBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false even when attachToParent is true; the parent only supplies layout
        // params here, and adding the view is done explicitly next.
        View inflate = layoutInflater.inflate(R.layout.about_play_store, viewGroup, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null viewGroup, or this call throws
            // NullPointerException. The view is added before bind runs, so if bind throws, the
            // view has already been added to the parent.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
