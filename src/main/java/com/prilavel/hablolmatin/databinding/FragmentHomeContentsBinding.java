/*
 * Collects the views of the home contents layout into one object of typed references, so callers
 * can reach them without repeated lookups. Both inflate overloads build the view tree from
 * R.layout.fragment_home_contents and pass its root to bind. bind looks up each required child by
 * ID in a fixed order. The first ID that yields no view stops the sequence and ends in a
 * NullPointerException naming that ID, so a binding object exists only when all 39 lookups
 * succeeded. The toolbar is the one entry held as a nested binding instead of a plain view.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.prilavel.core.customview.customtextview.FontIconTextView;
import com.prilavel.core.customview.customtextview.IranSansLightTextView;
import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.core.util.imageSlider.ImageSlider;
import com.prilavel.hablolmatin.R;

/**
 * Every public field is final and marked non-null, and the private constructor is reachable only
 * through bind. A held instance therefore always has a view in each field, and those references
 * stay fixed for the life of the object.
 */
public final class FragmentHomeContentsBinding implements ViewBinding {
    /**
     * This is the root of the inflated layout. It is kept private and exposed through getRoot.
     * bind casts it to ConstraintLayout, so it must be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialCardView cvBannersRoot;

    @NonNull
    public final MaterialCardView cvLastSeen;

    /**
     * The four favorite slots follow the same pattern: a card, an action icon, an icon and a text
     * view, suffixed 1 to 4. Each view has its own resource ID and is looked up separately, so
     * changing one slot does not affect the others.
     */
    @NonNull
    public final MaterialCardView favoriteItem1;

    @NonNull
    public final FontIconTextView favoriteItem1ActionIcon;

    @NonNull
    public final FontIconTextView favoriteItem1Icon;

    @NonNull
    public final IranSansRegularTextView favoriteItem1Text;

    @NonNull
    public final MaterialCardView favoriteItem2;

    @NonNull
    public final FontIconTextView favoriteItem2ActionIcon;

    @NonNull
    public final FontIconTextView favoriteItem2Icon;

    @NonNull
    public final IranSansRegularTextView favoriteItem2Text;

    @NonNull
    public final MaterialCardView favoriteItem3;

    @NonNull
    public final FontIconTextView favoriteItem3ActionIcon;

    @NonNull
    public final FontIconTextView favoriteItem3Icon;

    @NonNull
    public final IranSansRegularTextView favoriteItem3Text;

    @NonNull
    public final MaterialCardView favoriteItem4;

    @NonNull
    public final FontIconTextView favoriteItem4ActionIcon;

    @NonNull
    public final FontIconTextView favoriteItem4Icon;

    @NonNull
    public final IranSansRegularTextView favoriteItem4Text;

    @NonNull
    public final ConstraintLayout favoriteLayout;

    @NonNull
    public final FontIconTextView fiArrowLeft;

    @NonNull
    public final FontIconTextView fiSave;

    @NonNull
    public final FontIconTextView fontIconTextView63;

    @NonNull
    public final HorizontalScrollView horizontalScrollView;

    @NonNull
    public final ImageView imageView10;

    @NonNull
    public final ImageView imageView11;

    @NonNull
    public final ImageView imageView12;

    @NonNull
    public final IranSansMediumTextView iranSansMediumTextView9;

    @NonNull
    public final AppCompatImageView ivDefaultSliderImage;

    /**
     * The field type is ConstraintLayout despite the name. The type must match the view the ID
     * resolves to in the layout, or the assignment in bind will not compile.
     */
    @NonNull
    public final ConstraintLayout linearLayoutCompat;

    /**
     * The type here is MaterialCardView, not a linear layout. The same rule applies: the type
     * comes from the view the ID resolves to.
     */
    @NonNull
    public final MaterialCardView llShowSureList;

    @NonNull
    public final LinearLayoutCompat llShowTafsir;

    @NonNull
    public final LinearLayoutCompat llShowTarjome;

    @NonNull
    public final LinearLayout llTafsirTarjome;

    @NonNull
    public final ProgressBar pbBanner;

    @NonNull
    public final ImageSlider svBanners;

    /**
     * This field holds a binding object rather than a View. bind builds it from the view found
     * under R.id.toolbar, so the toolbar's own children are reached through this object.
     */
    @NonNull
    public final HomeToolbarLayoutBinding toolbar;

    @NonNull
    public final IranSansRegularTextView tvContinueRead;

    @NonNull
    public final IranSansMediumTextView tvLastSeen;

    @NonNull
    public final IranSansLightTextView tvLastSeenTitle;

    /**
     * The constructor stores the references as given and checks nothing. It depends on bind having
     * rejected any null before calling it. The argument order must match the call in bind, because
     * adjacent parameters often share a type and a swap would still compile.
     */
    private FragmentHomeContentsBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialCardView cvBannersRoot, @NonNull MaterialCardView cvLastSeen,
            @NonNull MaterialCardView favoriteItem1, @NonNull FontIconTextView favoriteItem1ActionIcon,
            @NonNull FontIconTextView favoriteItem1Icon,
            @NonNull IranSansRegularTextView favoriteItem1Text,
            @NonNull MaterialCardView favoriteItem2, @NonNull FontIconTextView favoriteItem2ActionIcon,
            @NonNull FontIconTextView favoriteItem2Icon,
            @NonNull IranSansRegularTextView favoriteItem2Text,
            @NonNull MaterialCardView favoriteItem3, @NonNull FontIconTextView favoriteItem3ActionIcon,
            @NonNull FontIconTextView favoriteItem3Icon,
            @NonNull IranSansRegularTextView favoriteItem3Text,
            @NonNull MaterialCardView favoriteItem4, @NonNull FontIconTextView favoriteItem4ActionIcon,
            @NonNull FontIconTextView favoriteItem4Icon,
            @NonNull IranSansRegularTextView favoriteItem4Text,
            @NonNull ConstraintLayout favoriteLayout, @NonNull FontIconTextView fiArrowLeft,
            @NonNull FontIconTextView fiSave, @NonNull FontIconTextView fontIconTextView63,
            @NonNull HorizontalScrollView horizontalScrollView, @NonNull ImageView imageView10,
            @NonNull ImageView imageView11, @NonNull ImageView imageView12,
            @NonNull IranSansMediumTextView iranSansMediumTextView9,
            @NonNull AppCompatImageView ivDefaultSliderImage,
            @NonNull ConstraintLayout linearLayoutCompat, @NonNull MaterialCardView llShowSureList,
            @NonNull LinearLayoutCompat llShowTafsir, @NonNull LinearLayoutCompat llShowTarjome,
            @NonNull LinearLayout llTafsirTarjome, @NonNull ProgressBar pbBanner,
            @NonNull ImageSlider svBanners, @NonNull HomeToolbarLayoutBinding toolbar,
            @NonNull IranSansRegularTextView tvContinueRead,
            @NonNull IranSansMediumTextView tvLastSeen,
            @NonNull IranSansLightTextView tvLastSeenTitle) {
        this.rootView = rootView;
        this.cvBannersRoot = cvBannersRoot;
        this.cvLastSeen = cvLastSeen;
        this.favoriteItem1 = favoriteItem1;
        this.favoriteItem1ActionIcon = favoriteItem1ActionIcon;
        this.favoriteItem1Icon = favoriteItem1Icon;
        this.favoriteItem1Text = favoriteItem1Text;
        this.favoriteItem2 = favoriteItem2;
        this.favoriteItem2ActionIcon = favoriteItem2ActionIcon;
        this.favoriteItem2Icon = favoriteItem2Icon;
        this.favoriteItem2Text = favoriteItem2Text;
        this.favoriteItem3 = favoriteItem3;
        this.favoriteItem3ActionIcon = favoriteItem3ActionIcon;
        this.favoriteItem3Icon = favoriteItem3Icon;
        this.favoriteItem3Text = favoriteItem3Text;
        this.favoriteItem4 = favoriteItem4;
        this.favoriteItem4ActionIcon = favoriteItem4ActionIcon;
        this.favoriteItem4Icon = favoriteItem4Icon;
        this.favoriteItem4Text = favoriteItem4Text;
        this.favoriteLayout = favoriteLayout;
        this.fiArrowLeft = fiArrowLeft;
        this.fiSave = fiSave;
        this.fontIconTextView63 = fontIconTextView63;
        this.horizontalScrollView = horizontalScrollView;
        this.imageView10 = imageView10;
        this.imageView11 = imageView11;
        this.imageView12 = imageView12;
        this.iranSansMediumTextView9 = iranSansMediumTextView9;
        this.ivDefaultSliderImage = ivDefaultSliderImage;
        this.linearLayoutCompat = linearLayoutCompat;
        this.llShowSureList = llShowSureList;
        this.llShowTafsir = llShowTafsir;
        this.llShowTarjome = llShowTarjome;
        this.llTafsirTarjome = llTafsirTarjome;
        this.pbBanner = pbBanner;
        this.svBanners = svBanners;
        this.toolbar = toolbar;
        this.tvContinueRead = tvContinueRead;
        this.tvLastSeen = tvLastSeen;
        this.tvLastSeenTitle = tvLastSeenTitle;
    }

    /**
     * getRoot returns the same ConstraintLayout on every call, the view that bind received. This
     * is the view a fragment or activity should use as its content.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has no container from which to derive layout params for the
     * root. The returned tree is also not attached anywhere, so the caller must add it to a
     * hierarchy itself.
     */
    @NonNull
    public static FragmentHomeContentsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it in one step. When attachToParent is true, parent must be
     * non-null, because it is dereferenced directly to add the root.
     */
    @NonNull
    public static FragmentHomeContentsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is false even when attaching is wanted. With true, LayoutInflater
        // returns the parent instead of the layout's root, and bind would then search the wrong
        // view. Passing the parent still lets the inflater create layout params suited to it.
        View root = inflater.inflate(R.layout.fragment_home_contents, parent, false);
        // Attaching is done here, after inflation, so that root is always the layout's own root.
        // The tree is added to parent before bind runs, so it stays attached even if bind then
        // throws for a missing view.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any NullPointerException or ClassCastException from bind propagates from here. Nothing
        // is returned in that case.
        return bind(root);
    }

    /**
     * Accepts any view but expects the root of this layout. Each ID is searched for among the
     * views below rootView, and a lookup returns null when no such view exists. Lookups run in the
     * order shown, the toolbar binding is built in the middle of that order, and the call either
     * returns a fully populated object or throws.
     */
    @NonNull
    public static FragmentHomeContentsBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be named in the exception.
        int id;
        // The labeled block replaces one error branch per view. Each failed check breaks out past
        // the return and lands on the shared error code after the block, where id still holds the
        // ID that failed.
        missingId: {
            // Each id assignment must come before its lookup. If the two were swapped, a failure
            // would report the previous view's ID instead of the missing one.
            id = R.id.cvBannersRoot;
            MaterialCardView cvBannersRoot = ViewBindings.findChildViewById(rootView, id);
            if (cvBannersRoot == null) {
                break missingId;
            }

            id = R.id.cvLastSeen;
            MaterialCardView cvLastSeen = ViewBindings.findChildViewById(rootView, id);
            if (cvLastSeen == null) {
                break missingId;
            }

            id = R.id.favorite_item1;
            MaterialCardView favoriteItem1 = ViewBindings.findChildViewById(rootView, id);
            if (favoriteItem1 == null) {
                break missingId;
            }

            id = R.id.favorite_item1_action_icon;
            FontIconTextView favoriteItem1ActionIcon = ViewBindings.findChildViewById(rootView, id);
            if (favoriteItem1ActionIcon == null) {
                break missingId;
            }

            id = R.id.favorite_item1_icon;
            FontIconTextView favoriteItem1Icon = ViewBindings.findChildViewById(rootView, id);
            if (favoriteItem1Icon == null) {
                break missingId;
            }

            id = R.id.favorite_item1_text;
            IranSansRegularTextView favoriteItem1Text = ViewBindings.findChildViewById(rootView, id);
            if (favoriteItem1Text == null) {
                break missingId;
            }

            id = R.id.favorite_item2;
            MaterialCardView favoriteItem2 = ViewBindings.findChildViewById(rootView, id);
            if (favoriteItem2 == null) {
                break missingId;
            }

            id = R.id.favorite_item2_action_icon;
            FontIconTextView favoriteItem2ActionIcon = ViewBindings.findChildViewById(rootView, id);
            if (favoriteItem2ActionIcon == null) {
                break missingId;
            }

            id = R.id.favorite_item2_icon;
            FontIconTextView favoriteItem2Icon = ViewBindings.findChildViewById(rootView, id);
            if (favoriteItem2Icon == null) {
                break missingId;
            }

            id = R.id.favorite_item2_text;
            IranSansRegularTextView favoriteItem2Text = ViewBindings.findChildViewById(rootView, id);
            if (favoriteItem2Text == null) {
                break missingId;
            }

            id = R.id.favorite_item3;
            MaterialCardView favoriteItem3 = ViewBindings.findChildViewById(rootView, id);
            if (favoriteItem3 == null) {
                break missingId;
            }

            id = R.id.favorite_item3_action_icon;
            FontIconTextView favoriteItem3ActionIcon = ViewBindings.findChildViewById(rootView, id);
            if (favoriteItem3ActionIcon == null) {
                break missingId;
            }

            id = R.id.favorite_item3_icon;
            FontIconTextView favoriteItem3Icon = ViewBindings.findChildViewById(rootView, id);
            if (favoriteItem3Icon == null) {
                break missingId;
            }

            id = R.id.favorite_item3_text;
            IranSansRegularTextView favoriteItem3Text = ViewBindings.findChildViewById(rootView, id);
            if (favoriteItem3Text == null) {
                break missingId;
            }

            id = R.id.favorite_item4;
            MaterialCardView favoriteItem4 = ViewBindings.findChildViewById(rootView, id);
            if (favoriteItem4 == null) {
                break missingId;
            }

            id = R.id.favorite_item4_action_icon;
            FontIconTextView favoriteItem4ActionIcon = ViewBindings.findChildViewById(rootView, id);
            if (favoriteItem4ActionIcon == null) {
                break missingId;
            }

            id = R.id.favorite_item4_icon;
            FontIconTextView favoriteItem4Icon = ViewBindings.findChildViewById(rootView, id);
            if (favoriteItem4Icon == null) {
                break missingId;
            }

            id = R.id.favorite_item4_text;
            IranSansRegularTextView favoriteItem4Text = ViewBindings.findChildViewById(rootView, id);
            if (favoriteItem4Text == null) {
                break missingId;
            }

            id = R.id.favorite_layout;
            ConstraintLayout favoriteLayout = ViewBindings.findChildViewById(rootView, id);
            if (favoriteLayout == null) {
                break missingId;
            }

            id = R.id.fi_arrow_left;
            FontIconTextView fiArrowLeft = ViewBindings.findChildViewById(rootView, id);
            if (fiArrowLeft == null) {
                break missingId;
            }

            id = R.id.fi_save;
            FontIconTextView fiSave = ViewBindings.findChildViewById(rootView, id);
            if (fiSave == null) {
                break missingId;
            }

            id = R.id.fontIconTextView63;
            FontIconTextView fontIconTextView63 = ViewBindings.findChildViewById(rootView, id);
            if (fontIconTextView63 == null) {
                break missingId;
            }

            id = R.id.horizontalScrollView;
            HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
            if (horizontalScrollView == null) {
                break missingId;
            }

            id = R.id.imageView10;
            ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
            if (imageView10 == null) {
                break missingId;
            }

            id = R.id.imageView11;
            ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
            if (imageView11 == null) {
                break missingId;
            }

            id = R.id.imageView12;
            ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
            if (imageView12 == null) {
                break missingId;
            }

            id = R.id.iranSansMediumTextView9;
            IranSansMediumTextView iranSansMediumTextView9 = ViewBindings.findChildViewById(rootView, id);
            if (iranSansMediumTextView9 == null) {
                break missingId;
            }

            id = R.id.iv_default_slider_image;
            AppCompatImageView ivDefaultSliderImage = ViewBindings.findChildViewById(rootView, id);
            if (ivDefaultSliderImage == null) {
                break missingId;
            }

            id = R.id.linearLayoutCompat;
            ConstraintLayout linearLayoutCompat = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutCompat == null) {
                break missingId;
            }

            id = R.id.ll_show_sureList;
            MaterialCardView llShowSureList = ViewBindings.findChildViewById(rootView, id);
            if (llShowSureList == null) {
                break missingId;
            }

            id = R.id.ll_show_tafsir;
            LinearLayoutCompat llShowTafsir = ViewBindings.findChildViewById(rootView, id);
            if (llShowTafsir == null) {
                break missingId;
            }

            id = R.id.ll_show_tarjome;
            LinearLayoutCompat llShowTarjome = ViewBindings.findChildViewById(rootView, id);
            if (llShowTarjome == null) {
                break missingId;
            }

            id = R.id.ll_tafsir_tarjome;
            LinearLayout llTafsirTarjome = ViewBindings.findChildViewById(rootView, id);
            if (llTafsirTarjome == null) {
                break missingId;
            }

            id = R.id.pb_banner;
            ProgressBar pbBanner = ViewBindings.findChildViewById(rootView, id);
            if (pbBanner == null) {
                break missingId;
            }

            id = R.id.svBanners;
            ImageSlider svBanners = ViewBindings.findChildViewById(rootView, id);
            if (svBanners == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // The toolbar is fetched as a plain View because only its nested binding is kept. The
            // null check still comes first, so a missing toolbar is reported like any other
            // missing view, under R.id.toolbar.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The nested binding is built as soon as the toolbar is found, before the last three
            // lookups. If HomeToolbarLayoutBinding.bind throws, those later views are never
            // checked.
            HomeToolbarLayoutBinding binding_toolbar = HomeToolbarLayoutBinding.bind(toolbar);

            id = R.id.tv_continue_read;
            IranSansRegularTextView tvContinueRead = ViewBindings.findChildViewById(rootView, id);
            if (tvContinueRead == null) {
                break missingId;
            }

            id = R.id.tvLastSeen;
            IranSansMediumTextView tvLastSeen = ViewBindings.findChildViewById(rootView, id);
            if (tvLastSeen == null) {
                break missingId;
            }

            id = R.id.tvLastSeenTitle;
            IranSansLightTextView tvLastSeenTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLastSeenTitle == null) {
                break missingId;
            }

            // The cast needs rootView to be a ConstraintLayout. Any other root type raises
            // ClassCastException here, even after every child lookup has succeeded.
            return new FragmentHomeContentsBinding((ConstraintLayout) rootView, cvBannersRoot,
                    cvLastSeen, favoriteItem1, favoriteItem1ActionIcon, favoriteItem1Icon,
                    favoriteItem1Text, favoriteItem2, favoriteItem2ActionIcon, favoriteItem2Icon,
                    favoriteItem2Text, favoriteItem3, favoriteItem3ActionIcon, favoriteItem3Icon,
                    favoriteItem3Text, favoriteItem4, favoriteItem4ActionIcon, favoriteItem4Icon,
                    favoriteItem4Text, favoriteLayout, fiArrowLeft, fiSave, fontIconTextView63,
                    horizontalScrollView, imageView10, imageView11, imageView12,
                    iranSansMediumTextView9, ivDefaultSliderImage, linearLayoutCompat,
                    llShowSureList, llShowTafsir, llShowTarjome, llTafsirTarjome, pbBanner,
                    svBanners, binding_toolbar, tvContinueRead, tvLastSeen, tvLastSeenTitle);
        }
        // Only the first failure is reported. For example, if favorite_item3_icon is absent, the
        // sixteen lookups before it have passed. The break leaves id equal to
        // R.id.favorite_item3_icon, and that is the name resolved here. The views after it are
        // never searched, so further missing views show up only on later runs, once this one is
        // present.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported by throwing, never by returning null, so callers can rely on
        // every field being set. The message carries the full resource name in package:type/entry
        // form, for example "com.prilavel.hablolmatin:id/cvLastSeen".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
