/*
 * Wraps the bookmark_bottomsheet layout: a material card holding a header, a group list, an
 * add-group row with its label, and an included button bar exposed as its own binding. inflate
 * hands the layout root to bind, which resolves the five children in a fixed order, binding the
 * include on the spot. It throws with the resource name of the first child it cannot find. Each
 * field is final and non-null once construction succeeds.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.prilavel.core.customview.customtextview.IranSansLightTextView;
import com.prilavel.hablolmatin.R;

public final class BookmarkBottomsheetBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    /**
     * A nested binding rather than a view; its getRoot is the view found under layout_buttons.
     */
    @NonNull
    public final LayoutDialogButtonsBinding layoutButtons;

    @NonNull
    public final LinearLayout llAddGroup;

    @NonNull
    public final RecyclerView lvShowGroups;

    @NonNull
    public final IranSansLightTextView tvAddGroup;

    @NonNull
    public final TextView tvHeader;

    private BookmarkBottomsheetBinding(@NonNull MaterialCardView rootView,
            @NonNull LayoutDialogButtonsBinding layoutButtons,
            @NonNull LinearLayout llAddGroup, @NonNull RecyclerView lvShowGroups,
            @NonNull IranSansLightTextView tvAddGroup, @NonNull TextView tvHeader) {
        this.rootView = rootView;
        this.layoutButtons = layoutButtons;
        this.llAddGroup = llAddGroup;
        this.lvShowGroups = lvShowGroups;
        this.tvAddGroup = tvAddGroup;
        this.tvHeader = tvHeader;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static BookmarkBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BookmarkBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the card itself. If attachToParent is
        // true, parent must not be null.
        View root = inflater.inflate(R.layout.bookmark_bottomsheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookmarkBottomsheetBinding bind(@NonNull View rootView) {
        int id;
        // Any missing view breaks out so its resource name can be reported.
        missingId: {
            id = R.id.layout_buttons;
            View layoutButtons = ViewBindings.findChildViewById(rootView, id);
            if (layoutButtons == null) {
                break missingId;
            }
            // Bound before the remaining lookups, so a gap inside the button bar throws from
            // LayoutDialogButtonsBinding with its own id, and the later ids here are never
            // checked.
            LayoutDialogButtonsBinding binding_layoutButtons = LayoutDialogButtonsBinding.bind(layoutButtons);

            id = R.id.ll_add_group;
            LinearLayout llAddGroup = ViewBindings.findChildViewById(rootView, id);
            if (llAddGroup == null) {
                break missingId;
            }

            id = R.id.lv_show_groups;
            RecyclerView lvShowGroups = ViewBindings.findChildViewById(rootView, id);
            if (lvShowGroups == null) {
                break missingId;
            }

            id = R.id.tv_add_group;
            IranSansLightTextView tvAddGroup = ViewBindings.findChildViewById(rootView, id);
            if (tvAddGroup == null) {
                break missingId;
            }

            id = R.id.tvHeader;
            TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvHeader == null) {
                break missingId;
            }

            // The root is cast to MaterialCardView only after every child is found, so a wrong
            // root type surfaces as ClassCastException only when all ids are present.
            return new BookmarkBottomsheetBinding((MaterialCardView) rootView, binding_layoutButtons,
                    llAddGroup, lvShowGroups, tvAddGroup, tvHeader);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
