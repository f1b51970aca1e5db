/*
 * Wraps one inflated search-result item and exposes its five child views as typed fields: a card,
 * an arrow icon, a container, a nested RecyclerView and a name text. Callers can then reach them
 * without repeated lookups. Both inflate overloads end in bind, which looks up every child by id.
 * It builds the instance only when all five are found; otherwise it throws, naming the first view
 * not found. The instance holds nothing but these references, which are fixed at construction and
 * never reassigned.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.prilavel.core.customview.customtextview.FontIconTextView;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

public final class ItemFontElvoLioResultBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialCardView cvResult;

    @NonNull
    public final FontIconTextView fiExpandArrow;

    @NonNull
    public final LinearLayout llItemParent;

    /**
     * Nested list inside each item; nothing here sets its adapter or layout manager, so the caller
     * must do that before it shows rows.
     */
    @NonNull
    public final RecyclerView rvAyeList;

    @NonNull
    public final IranSansRegularTextView tvSureName;

    private ItemFontElvoLioResultBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull MaterialCardView cvResult,
                                             @NonNull FontIconTextView fiExpandArrow,
                                             @NonNull LinearLayout llItemParent,
                                             @NonNull RecyclerView rvAyeList,
                                             @NonNull IranSansRegularTextView tvSureName) {
        this.rootView = rootView;
        this.cvResult = cvResult;
        this.fiExpandArrow = fiExpandArrow;
        this.llItemParent = llItemParent;
        this.rvAyeList = rvAyeList;
        this.tvSureName = tvSureName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the view bind received, already cast to ConstraintLayout, so no further cast is
        // needed when adding it to a parent or handing it to a ViewHolder.
        return rootView;
    }

    @NonNull
    public static ItemFontElvoLioResultBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_width and layout_height from the XML are not applied,
        // because LayoutInflater needs a parent to build layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFontElvoLioResultBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        // attachToRoot is passed as false even when the caller wants attaching, because inflate
        // would then return the parent instead of the item's own root, and bind needs that root.
        View root = inflater.inflate(R.layout.item_font_quran_search_result, parent, false);
        if (attachToParent) {
            // Only reached when attachToParent is true; parent must then be non-null, or this line
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFontElvoLioResultBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId:
        {
            // Each id is stored before its lookup, so after a break the variable still holds the
            // id that was not found. Lookups run in field order, so if both cv_result and
            // tv_sure_name were absent, only cv_result would be reported.
            id = R.id.cv_result;
            MaterialCardView cvResult = ViewBindings.findChildViewById(rootView, id);
            if (cvResult == null) {
                break missingId;
            }

            id = R.id.fi_expand_arrow;
            FontIconTextView fiExpandArrow = ViewBindings.findChildViewById(rootView, id);
            if (fiExpandArrow == null) {
                break missingId;
            }

            id = R.id.ll_item_parent;
            LinearLayout llItemParent = ViewBindings.findChildViewById(rootView, id);
            if (llItemParent == null) {
                break missingId;
            }

            id = R.id.rv_aye_list;
            RecyclerView rvAyeList = ViewBindings.findChildViewById(rootView, id);
            if (rvAyeList == null) {
                break missingId;
            }

            id = R.id.tv_sure_name;
            IranSansRegularTextView tvSureName = ViewBindings.findChildViewById(rootView, id);
            if (tvSureName == null) {
                break missingId;
            }

            // Throws ClassCastException if the view passed to bind is not a ConstraintLayout, for
            // example a root taken from another layout.
            return new ItemFontElvoLioResultBinding((ConstraintLayout) rootView, cvResult,
                    fiExpandArrow, llItemParent, rvAyeList, tvSureName);
        }
        // Reached only through a break; getResourceName turns the numeric id into a
        // "package:id/name" string so the exception names the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
