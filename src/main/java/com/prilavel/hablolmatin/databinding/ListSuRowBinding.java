/*
 * Connects the row layout R.layout.list_su_row to typed fields. inflate builds the view tree and
 * passes its root to bind. bind looks up eleven child views by id and calls the private
 * constructor only when every lookup succeeds. Callers either call inflate, or call bind on a view
 * already inflated from the same layout, and then read the row's views from the public final
 * fields with no further lookups. A missing id makes bind throw rather than return a partly filled
 * object.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customtextview.FontIconTextView;
import com.prilavel.core.customview.customtextview.IranSansLightTextView;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

/**
 * The constructor is private and bind is the only caller, so every field below is non-null and
 * never reassigned for the object's whole life.
 */
public final class ListSuRowBinding implements ViewBinding {
    /**
     * This is the inflated root itself. It is typed as LinearLayout because bind casts it, and
     * getRoot hands it to callers who need to attach or show the whole row.
     */
    @NonNull
    private final LinearLayout rootView;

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

    @NonNull
    public final RelativeLayout dratalorItemNameLinear;

    @NonNull
    public final TextView dratalorItemNameText;

    @NonNull
    public final IranSansRegularTextView dratalorItemNumberText;

    @NonNull
    public final FontIconTextView dratalorItemPlayIcon;

    @NonNull
    public final RelativeLayout rlName;

    @NonNull
    public final View separatorView;

    private ListSuRowBinding(@NonNull LinearLayout rootView,
            @NonNull FontIconTextView downloadItemMoreFi,
            @NonNull FontIconTextView dratalorItemDragImage,
            @NonNull FontIconTextView dratalorItemFavoriteIcon,
            @NonNull IranSansLightTextView dratalorItemJozText,
            @NonNull IranSansRegularTextView dratalorItemNameDetailsText,
            @NonNull RelativeLayout dratalorItemNameLinear, @NonNull TextView dratalorItemNameText,
            @NonNull IranSansRegularTextView dratalorItemNumberText,
            @NonNull FontIconTextView dratalorItemPlayIcon, @NonNull RelativeLayout rlName,
            @NonNull View separatorView) {
        this.rootView = rootView;
        this.downloadItemMoreFi = downloadItemMoreFi;
        this.dratalorItemDragImage = dratalorItemDragImage;
        this.dratalorItemFavoriteIcon = dratalorItemFavoriteIcon;
        this.dratalorItemJozText = dratalorItemJozText;
        this.dratalorItemNameDetailsText = dratalorItemNameDetailsText;
        this.dratalorItemNameLinear = dratalorItemNameLinear;
        this.dratalorItemNameText = dratalorItemNameText;
        this.dratalorItemNumberText = dratalorItemNumberText;
        this.dratalorItemPlayIcon = dratalorItemPlayIcon;
        this.rlName = rlName;
        this.separatorView = separatorView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as passing a null parent and false. With no parent, the root's layout_ attributes from
     * the XML get no parent to build layout params from, so a caller adding the root later must
     * supply them.
     */
    @NonNull
    public static ListSuRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets parent only so the root's layout params suit it, and attach is always
     * false. Attaching is done here with addView, which puts the root last among parent's
     * children. Passing true therefore needs a non-null parent. Example: inflate(inflater, list,
     * false) returns a detached row sized for list, while true also appends it to list.
     */
    @NonNull
    public static ListSuRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_su_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the ids in a fixed order, from download_item_more_fi to separator_view. The labeled
     * block gives all eleven checks one shared error path.
     */
    @NonNull
    public static ListSuRowBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.download_item_more_fi;
            // The search runs below rootView. The result takes the type of the variable it is
            // assigned to, so a view of another class under this id fails with ClassCastException
            // rather than returning null.
            FontIconTextView downloadItemMoreFi = ViewBindings.findChildViewById(rootView, id);
            if (downloadItemMoreFi == null) {
                break missingId;
            }

            id = R.id.dratalorItemDragImage;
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

            id = R.id.dratalor_item_name_linear;
            RelativeLayout dratalorItemNameLinear = ViewBindings.findChildViewById(rootView, id);
            if (dratalorItemNameLinear == null) {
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

            id = R.id.rl_name;
            RelativeLayout rlName = ViewBindings.findChildViewById(rootView, id);
            if (rlName == null) {
                break missingId;
            }

            id = R.id.separator_view;
            View separatorView = ViewBindings.findChildViewById(rootView, id);
            if (separatorView == null) {
                break missingId;
            }

            // Reached only after all eleven lookups found a view. The cast requires the layout's
            // top element to be a LinearLayout.
            return new ListSuRowBinding((LinearLayout) rootView, downloadItemMoreFi, dratalorItemDragImage,
                    dratalorItemFavoriteIcon, dratalorItemJozText, dratalorItemNameDetailsText, dratalorItemNameLinear,
                    dratalorItemNameText, dratalorItemNumberText, dratalorItemPlayIcon, rlName, separatorView);
        }
        // Turns the numeric id into its full resource name, of the form package:id/entry. Example:
        // if rl_name is absent, the first nine lookups succeed, the tenth breaks out, and the
        // message ends in id/rl_name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
