/*
 * Binds the splash layout: a ConstraintLayout root with a Group, two Lottie animation views, four
 * image views and two custom text views. bind looks up nine ids in the same order as the fields,
 * each inside the previous null check, and records the current id before each lookup. On the first
 * null it throws NullPointerException naming that id. The root is cast to ConstraintLayout only in
 * the final return, once all nine views exist. Both inflate overloads inflate R.layout.splash
 * without attaching, optionally add the root to the parent, and then hand it to bind.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

public final class SplashBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group: setting its visibility applies to the views it references, so
     * several views can be shown or hidden through this one field.
     */
    @NonNull
    public final Group gpGift;

    /**
     * Typed as LottieAnimationView rather than a plain image view, so callers get the animation
     * methods directly; ivSmallLogo has the same type.
     */
    @NonNull
    public final LottieAnimationView ivBigLogo;

    @NonNull
    public final ShapeableImageView ivGift;

    @NonNull
    public final AppCompatImageView ivGiftLabelLeft;

    @NonNull
    public final AppCompatImageView ivGiftLabelRight;

    @NonNull
    public final LottieAnimationView ivSmallLogo;

    @NonNull
    public final AppCompatImageView ivSplashBackground;

    @NonNull
    public final IranSansRegularTextView tvGiftLabelPurpose;

    @NonNull
    public final IranSansMediumTextView tvGiftPurposeTitle;

    /**
     * Private, so only bind creates instances, and only after confirming that all nine views are
     * non-null.
     */
    private SplashBinding(@NonNull ConstraintLayout rootView, @NonNull Group gpGift,
            @NonNull LottieAnimationView ivBigLogo, @NonNull ShapeableImageView ivGift,
            @NonNull AppCompatImageView ivGiftLabelLeft, @NonNull AppCompatImageView ivGiftLabelRight,
            @NonNull LottieAnimationView ivSmallLogo, @NonNull AppCompatImageView ivSplashBackground,
            @NonNull IranSansRegularTextView tvGiftLabelPurpose, @NonNull IranSansMediumTextView tvGiftPurposeTitle) {
        this.rootView = rootView;
        this.gpGift = gpGift;
        this.ivBigLogo = ivBigLogo;
        this.ivGift = ivGift;
        this.ivGiftLabelLeft = ivGiftLabelLeft;
        this.ivGiftLabelRight = ivGiftLabelRight;
        this.ivSmallLogo = ivSmallLogo;
        this.ivSplashBackground = ivSplashBackground;
        this.tvGiftLabelPurpose = tvGiftLabelPurpose;
        this.tvGiftPurposeTitle = tvGiftPurposeTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SplashBinding bind(@NonNull View rootView) {
        int id = R.id.gpGift;
        // The Group is looked up first; if it is absent, id still holds R.id.gpGift and no other
        // lookup runs.
        Group gpGift = (Group) ViewBindings.findChildViewById(rootView, R.id.gpGift);
        if (gpGift != null) {
            id = R.id.ivBigLogo;
            LottieAnimationView ivBigLogo = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.ivBigLogo);
            if (ivBigLogo != null) {
                id = R.id.ivGift;
                // A view of a class other than ShapeableImageView under R.id.ivGift throws
                // ClassCastException here, not the missing-view error.
                ShapeableImageView ivGift = (ShapeableImageView) ViewBindings.findChildViewById(rootView, R.id.ivGift);
                if (ivGift != null) {
                    id = R.id.ivGiftLabelLeft;
                    AppCompatImageView ivGiftLabelLeft = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivGiftLabelLeft);
                    if (ivGiftLabelLeft != null) {
                        id = R.id.ivGiftLabelRight;
                        AppCompatImageView ivGiftLabelRight = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivGiftLabelRight);
                        if (ivGiftLabelRight != null) {
                            id = R.id.ivSmallLogo;
                            LottieAnimationView ivSmallLogo = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.ivSmallLogo);
                            if (ivSmallLogo != null) {
                                id = R.id.ivSplashBackground;
                                AppCompatImageView ivSplashBackground = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivSplashBackground);
                                if (ivSplashBackground != null) {
                                    id = R.id.tvGiftLabelPurpose;
                                    IranSansRegularTextView tvGiftLabelPurpose = (IranSansRegularTextView) ViewBindings.findChildViewById(rootView, R.id.tvGiftLabelPurpose);
                                    if (tvGiftLabelPurpose != null) {
                                        id = R.id.tvGiftPurposeTitle;
                                        IranSansMediumTextView tvGiftPurposeTitle = (IranSansMediumTextView) ViewBindings.findChildViewById(rootView, R.id.tvGiftPurposeTitle);
                                        if (tvGiftPurposeTitle != null) {
                                            // This line is reached only when all nine lookups
                                            // succeeded. A root that is not a ConstraintLayout
                                            // therefore fails here with ClassCastException, after
                                            // every child was found.
                                            return new SplashBinding((ConstraintLayout) rootView, gpGift, ivBigLogo, ivGift, ivGiftLabelLeft, ivGiftLabelRight, ivSmallLogo, ivSplashBackground, tvGiftLabelPurpose, tvGiftPurposeTitle);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Trace: if ivSmallLogo is missing, the five lookups before it have succeeded, id was last
        // set to R.id.ivSmallLogo, and the remaining three lookups never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from its layout_ attributes, which
        // matters if the view is added somewhere later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent's layout params are still generated; attaching is
        // done only by addView below, which requires a non-null parent.
        View root = inflater.inflate(R.layout.splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
