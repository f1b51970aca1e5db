/*
 * Binds a list_su_row2 row whose ConstraintLayout root is exposed both through getRoot and as
 * clParent, together with nine required children: four icon text views, four text views and a
 * separator. The inflate overloads inflate the layout without attaching it, optionally add it to
 * the parent, and hand the root to bind. bind casts the root first, then resolves the nine ids in
 * a fixed order and builds the binding only if every one is found. The first missing id ends the
 * call with a NullPointerException naming it.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customtextview.FontIconTextView;
import com.prilavel.core.customview.customtextview.IranSansLightTextView;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

public final class ListSuRow2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The same view object as rootView, not a child, so changes made through clParent apply to the
     * whole row.
     */
    @NonNull
    public final ConstraintLayout clParent;

    @NonNull
    public final FontIconTextView downloadItemMoreFi;

    @NonNull
    public final FontIconTextView dratalorItemDragImage;

    @NonNull
    public final FontIconTextView dratalorItemFavoriteIcon;

    @NonNull
    public final IranSansLightTextView dratalorItemJozText;

    @NonNull
    public final IranSansRegularTextView dratalorItemNameDetailsText;

    /**
     * Declared as a plain TextView while its neighbours use the custom IranSans text views, so
     * only TextView methods are available on it here.
     */
    @NonNull
    public final TextView dratalorItemNameText;

    @NonNull
    public final IranSansRegularTextView dratalorItemNumberText;

    @NonNull
    public final FontIconTextView dratalorItemPlayIcon;

    /**
     * ListDownloadTextBinding uses separator_view too; each binding resolves it only below the
     * root it was given.
     */
    @NonNull
    public final View separatorView;

    private ListSuRow2Binding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clParent, @NonNull FontIconTextView downloadItemMoreFi,
            @NonNull FontIconTextView dratalorItemDragImage,
            @NonNull FontIconTextView dratalorItemFavoriteIcon,
            @NonNull IranSansLightTextView dratalorItemJozText,
            @NonNull IranSansRegularTextView dratalorItemNameDetailsText,
            @NonNull TextView dratalorItemNameText,
            @NonNull IranSansRegularTextView dratalorItemNumberText,
            @NonNull FontIconTextView dratalorItemPlayIcon, @NonNull View separatorView) {
        this.rootView = rootView;
        this.clParent = clParent;
        this.downloadItemMoreFi = downloadItemMoreFi;
        this.dratalorItemDragImage = dratalorItemDragImage;
        this.dratalorItemFavoriteIcon = dratalorItemFavoriteIcon;
        this.dratalorItemJozText = dratalorItemJozText;
        this.dratalorItemNameDetailsText = dratalorItemNameDetailsText;
        this.dratalorItemNameText = dratalorItemNameText;
        this.dratalorItemNumberText = dratalorItemNumberText;
        this.dratalorItemPlayIcon = dratalorItemPlayIcon;
        this.separatorView = separatorView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListSuRow2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListSuRow2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so that layout params come from the parent if one is
        // given; attaching is a separate, optional step below.
        View root = inflater.inflate(R.layout.list_su_row2, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent fails here with a NullPointerException
            // before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListSuRow2Binding bind(@NonNull View rootView) {
        // The cast comes before the lookups, so a root of another type throws ClassCastException
        // even if all nine children exist.
        ConstraintLayout clParent = (ConstraintLayout) rootView;

        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Nine lookups, each followed by a null check that breaks out; id is overwritten before
        // every lookup, so after a break it names the one that just failed.
        missingId: {
            id = R.id.download_item_more_fi;
            FontIconTextView downloadItemMoreFi = ViewBindings.findChildViewById(rootView, id);
            if (downloadItemMoreFi == null) {
                break missingId;
            }

            id = R.id.dratalor_item_drag_image;
            FontIconTextView dratalorItemDragImage = ViewBindings.findChildViewById(rootView, id);
            if (dratalorItemDragImage == null) {
                break missingId;
            }

            id = R.id.dratalor_item_favorite_icon;
            FontIconTextView dratalorItemFavoriteIcon = ViewBindings.findChildViewById(rootView, id);
            if (dratalorItemFavoriteIcon == null) {
                break missingId;
            }

            id = R.id.dratalor_item_joz_text;
            IranSansLightTextView dratalorItemJozText = ViewBindings.findChildViewById(rootView, id);
            if (dratalorItemJozText == null) {
                break missingId;
            }

            id = R.id.dratalor_item_name_details_text;
            IranSansRegularTextView dratalorItemNameDetailsText = ViewBindings.findChildViewById(rootView, id);
            if (dratalorItemNameDetailsText == null) {
                break missingId;
            }

            id = R.id.dratalor_item_name_text;
            TextView dratalorItemNameText = ViewBindings.findChildViewById(rootView, id);
            if (dratalorItemNameText == null) {
                break missingId;
            }

            id = R.id.dratalor_item_number_text;
            IranSansRegularTextView dratalorItemNumberText = ViewBindings.findChildViewById(rootView, id);
            if (dratalorItemNumberText == null) {
                break missingId;
            }

            id = R.id.dratalor_item_play_icon;
            FontIconTextView dratalorItemPlayIcon = ViewBindings.findChildViewById(rootView, id);
            if (dratalorItemPlayIcon == null) {
                break missingId;
            }

            id = R.id.separator_view;
            View separatorView = ViewBindings.findChildViewById(rootView, id);
            if (separatorView == null) {
                break missingId;
            }

            // This cast repeats the clParent cast on the same root, so it cannot fail once that
            // one has succeeded.
            return new ListSuRow2Binding((ConstraintLayout) rootView, clParent, downloadItemMoreFi,
                    dratalorItemDragImage, dratalorItemFavoriteIcon, dratalorItemJozText,
                    dratalorItemNameDetailsText, dratalorItemNameText, dratalorItemNumberText,
                    dratalorItemPlayIcon, separatorView);
        }
        // Example: if the play icon is missing, the first seven lookups succeed, id holds
        // dratalor_item_play_icon's id, separator_view is never checked, and the message names the
        // play icon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
