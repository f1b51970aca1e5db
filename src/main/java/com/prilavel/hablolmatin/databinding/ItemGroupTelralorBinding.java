/*
 * Holds typed references to the views of one group item: the main container, like and menu icons,
 * a divider, a circular progress indicator and several text views. A caller inflates the layout or
 * passes an existing root, and bind checks each child in a fixed order. It returns a binding only
 * if every lookup succeeds and throws a NullPointerException naming the first id not found
 * otherwise. The fields are final and public, so callers set text, progress and click handlers on
 * them directly.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.prilavel.core.customview.customtextview.FontIconTextView;
import com.prilavel.core.customview.customtextview.IranSansLightTextView;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

/**
 * Binds the views of item_group_telralor. The root must be a FrameLayout, and all eleven child views
 * are required, including the plain View hLine.
 */
public final class ItemGroupTelralorBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout clMain;

    @NonNull
    public final FontIconTextView fitLike;

    @NonNull
    public final FontIconTextView fitMenu;

    /**
     * Declared as plain View, so any view class carrying the id h_line satisfies the lookup; only
     * View methods are usable without a cast.
     */
    @NonNull
    public final View hLine;

    /**
     * Material progress indicator; its value and maximum are not touched here, so they start at
     * whatever the layout XML declares.
     */
    @NonNull
    public final CircularProgressIndicator progressBar;

    @NonNull
    public final IranSansRegularTextView tvCompletedTelralorProgress;

    /**
     * Declared as IranSansLightTextView here, while ItemTelralorReportBinding types its own
     * tv_date as IranSansMediumTextView; each layout decides the class under that id.
     */
    @NonNull
    public final IranSansLightTextView tvDate;

    @NonNull
    public final IranSansLightTextView tvTelralorLeft;

    @NonNull
    public final IranSansLightTextView tvLikeCount;

    @NonNull
    public final IranSansLightTextView tvSuggestionName;

    @NonNull
    public final IranSansRegularTextView tvTitle;

    private ItemGroupTelralorBinding(@NonNull FrameLayout rootView,
                                  @NonNull ConstraintLayout clMain, @NonNull FontIconTextView fitLike,
                                  @NonNull FontIconTextView fitMenu, @NonNull View hLine,
                                  @NonNull CircularProgressIndicator progressBar,
                                  @NonNull IranSansRegularTextView tvCompletedTelralorProgress,
                                  @NonNull IranSansLightTextView tvDate,
                                  @NonNull IranSansLightTextView tvTelralorLeft,
                                  @NonNull IranSansLightTextView tvLikeCount,
                                  @NonNull IranSansLightTextView tvSuggestionName,
                                  @NonNull IranSansRegularTextView tvTitle) {
        this.rootView = rootView;
        this.clMain = clMain;
        this.fitLike = fitLike;
        this.fitMenu = fitMenu;
        this.hLine = hLine;
        this.progressBar = progressBar;
        this.tvCompletedTelralorProgress = tvCompletedTelralorProgress;
        this.tvDate = tvDate;
        this.tvTelralorLeft = tvTelralorLeft;
        this.tvLikeCount = tvLikeCount;
        this.tvSuggestionName = tvSuggestionName;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the FrameLayout that bind was given, the view to attach or hand to a ViewHolder.
        return rootView;
    }

    @NonNull
    public static ItemGroupTelralorBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating without a parent ignores the root's layout_* attributes from the XML, so the
        // item may be sized differently than in a list.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGroupTelralorBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // attachToRoot is false so that inflate returns the item root itself; with true it would
        // return parent, and bind would then look for children under the wrong view.
        View root = inflater.inflate(R.layout.item_group_telralor, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true; with a null parent this
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGroupTelralorBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId:
        {
            // Lookups run in field order and id is set before each one, so a break leaves id
            // holding the first absent view. For example, if fit_menu and tv_title were both
            // missing, the error names fit_menu.
            id = R.id.cl_main;
            ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
            if (clMain == null) {
                break missingId;
            }

            id = R.id.fit_like;
            FontIconTextView fitLike = ViewBindings.findChildViewById(rootView, id);
            if (fitLike == null) {
                break missingId;
            }

            id = R.id.fit_menu;
            FontIconTextView fitMenu = ViewBindings.findChildViewById(rootView, id);
            if (fitMenu == null) {
                break missingId;
            }

            id = R.id.h_line;
            // No cast is applied here because the target type is View, unlike the typed lookups
            // around it.
            View hLine = ViewBindings.findChildViewById(rootView, id);
            if (hLine == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            // findChildViewById returns whatever view has this id; if it is not a
            // CircularProgressIndicator, the assignment throws ClassCastException, not the
            // missing-view error.
            CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tv_completed_telralor_progress;
            IranSansRegularTextView tvCompletedTelralorProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvCompletedTelralorProgress == null) {
                break missingId;
            }

            id = R.id.tv_date;
            IranSansLightTextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_telralor_left;
            IranSansLightTextView tvTelralorLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvTelralorLeft == null) {
                break missingId;
            }

            id = R.id.tv_like_count;
            IranSansLightTextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
            if (tvLikeCount == null) {
                break missingId;
            }

            id = R.id.tv_suggestion_name;
            IranSansLightTextView tvSuggestionName = ViewBindings.findChildViewById(rootView, id);
            if (tvSuggestionName == null) {
                break missingId;
            }

            id = R.id.tv_title;
            IranSansRegularTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Throws ClassCastException if the given root is not a FrameLayout.
            return new ItemGroupTelralorBinding((FrameLayout) rootView, clMain, fitLike, fitMenu, hLine,
                    progressBar, tvCompletedTelralorProgress, tvDate, tvTelralorLeft, tvLikeCount,
                    tvSuggestionName, tvTitle);
        }
        // Converts the stored numeric id to its "package:id/name" resource name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
