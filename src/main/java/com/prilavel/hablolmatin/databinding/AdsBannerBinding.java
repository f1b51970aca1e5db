/*
 * Wraps the ads_banner layout so callers get its card root, two image views, a progress bar and a
 * relative layout as typed fields instead of repeated lookups. Both inflate overloads end in bind,
 * which can also be used on a view inflated elsewhere. bind resolves each child by id in a fixed
 * order and builds the holder only when every one is found; otherwise it throws, naming the first
 * id that was absent. The fields are final and set once in the private constructor, so a binding
 * always reflects the view tree it was built from.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;

public final class AdsBannerBinding implements ViewBinding {
    /**
     * Held privately and exposed through getRoot; bind passes this same view again as
     * adsBannerCardView.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final CardView adsBannerCardView;

    @NonNull
    public final ImageView itemNewsListAdsIvBanner;

    @NonNull
    public final ImageView itemNewsListAdsIvVideoMode;

    @NonNull
    public final ProgressBar itemNewsListAdsPbBanner;

    @NonNull
    public final RelativeLayout itemNewsListAdsRlParentBanner;

    private AdsBannerBinding(@NonNull CardView rootView, @NonNull CardView adsBannerCardView,
            @NonNull ImageView itemNewsListAdsIvBanner, @NonNull ImageView itemNewsListAdsIvVideoMode,
            @NonNull ProgressBar itemNewsListAdsPbBanner,
            @NonNull RelativeLayout itemNewsListAdsRlParentBanner) {
        this.rootView = rootView;
        this.adsBannerCardView = adsBannerCardView;
        this.itemNewsListAdsIvBanner = itemNewsListAdsIvBanner;
        this.itemNewsListAdsIvVideoMode = itemNewsListAdsIvVideoMode;
        this.itemNewsListAdsPbBanner = itemNewsListAdsPbBanner;
        this.itemNewsListAdsRlParentBanner = itemNewsListAdsRlParentBanner;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static AdsBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no parent-derived layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdsBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the returned view is the layout's own root rather than
        // the parent, and that root is what bind needs. parent is still passed so its layout
        // params apply. When attachToParent is true, parent must be non-null because addView is
        // called on it.
        View root = inflater.inflate(R.layout.ads_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdsBannerBinding bind(@NonNull View rootView) {
        // The card is the layout's root itself, so it is taken by cast rather than searched for. A
        // root that is not a CardView throws ClassCastException here, before any child lookup.
        CardView adsBannerCardView = (CardView) rootView;
        int id;
        // Any missing view breaks out so its resource name can be reported.
        missingId: {
            id = R.id.item_news_list_ads_iv_banner;
            ImageView itemNewsListAdsIvBanner = ViewBindings.findChildViewById(rootView, id);
            if (itemNewsListAdsIvBanner == null) {
                break missingId;
            }

            id = R.id.item_news_list_ads_iv_video_mode;
            ImageView itemNewsListAdsIvVideoMode = ViewBindings.findChildViewById(rootView, id);
            if (itemNewsListAdsIvVideoMode == null) {
                break missingId;
            }

            id = R.id.item_news_list_ads_pb_banner;
            ProgressBar itemNewsListAdsPbBanner = ViewBindings.findChildViewById(rootView, id);
            if (itemNewsListAdsPbBanner == null) {
                break missingId;
            }

            id = R.id.item_news_list_ads_rl_parent_banner;
            RelativeLayout itemNewsListAdsRlParentBanner = ViewBindings.findChildViewById(rootView, id);
            if (itemNewsListAdsRlParentBanner == null) {
                break missingId;
            }

            return new AdsBannerBinding((CardView) rootView, adsBannerCardView,
                    itemNewsListAdsIvBanner, itemNewsListAdsIvVideoMode, itemNewsListAdsPbBanner,
                    itemNewsListAdsRlParentBanner);
        }
        // id still holds the first view not found. If only the progress bar is absent, this yields
        // "com.prilavel.hablolmatin:id/item_news_list_ads_pb_banner".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
