/*
 * Builds item_personal_telralor view references. inflate creates the tree, and bind resolves nine
 * descendants by id before the private constructor stores them with the root. The root's own
 * reference comes from a cast performed first in bind, so a wrongly typed root fails before any id
 * is checked. A missing id stops bind at the first absent view and throws, so no instance is
 * created with a null field.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
 * View references for item_personal_telralor, whose root is a ConstraintLayout. The root is also
 * exposed as clMain, so the two always refer to the same view.
 */
public final class ItemPersonalTelralorBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clMain;

    @NonNull
    public final FontIconTextView fitMenu;

    /**
     * Typed only as View, so any view class carrying h_line satisfies the lookup; the same holds
     * for vDisable.
     */
    @NonNull
    public final View hLine;

    @NonNull
    public final CircularProgressIndicator progressBar;

    @NonNull
    public final IranSansRegularTextView tvCompletedTelralorProgress;

    @NonNull
    public final IranSansLightTextView tvHowToHold;

    @NonNull
    public final IranSansLightTextView tvTelralorLeft;

    @NonNull
    public final IranSansLightTextView tvStartDate;

    @NonNull
    public final IranSansRegularTextView tvTitle;

    @NonNull
    public final View vDisable;

    /**
     * Reached only from bind; the references are stored unchecked.
     */
    private ItemPersonalTelralorBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clMain, @NonNull FontIconTextView fitMenu, @NonNull View hLine, @NonNull CircularProgressIndicator progressBar, @NonNull IranSansRegularTextView tvCompletedTelralorProgress, @NonNull IranSansLightTextView tvHowToHold, @NonNull IranSansLightTextView tvTelralorLeft, @NonNull IranSansLightTextView tvStartDate, @NonNull IranSansRegularTextView tvTitle, @NonNull View vDisable) {
        this.rootView = rootView;
        this.clMain = clMain;
        this.fitMenu = fitMenu;
        this.hLine = hLine;
        this.progressBar = progressBar;
        this.tvCompletedTelralorProgress = tvCompletedTelralorProgress;
        this.tvHowToHold = tvHowToHold;
        this.tvTelralorLeft = tvTelralorLeft;
        this.tvStartDate = tvStartDate;
        this.tvTitle = tvTitle;
        this.vDisable = vDisable;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so layout attributes on the root are not applied as layout params.
     */
    @NonNull
    public static ItemPersonalTelralorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent lets the root get layout params for that container while attachToRoot stays
     * false. attachToParent then decides whether addView runs, and a true flag with a null parent
     * fails there.
     */
    @NonNull
    public static ItemPersonalTelralorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_personal_telralor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout holding all nine ids among its descendants; the returned
     * binding never has a null field.
     */
    @NonNull
    public static ItemPersonalTelralorBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
// This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId:
        {
            // This cast runs before any lookup, so a root of another class throws
            // ClassCastException even when every id is present.
            ConstraintLayout clMain = (ConstraintLayout) rootView;

            // Each id is stored before its lookup so that the exception after the block can name
            // the missing one. The checks run top to bottom, so only the first absent id is
            // reported.
            id = R.id.fit_menu;
            FontIconTextView fitMenu = ViewBindings.findChildViewById(rootView, id);
            if (fitMenu == null) {
                break missingId;
            }

            id = R.id.h_line;
            View hLine = ViewBindings.findChildViewById(rootView, id);
            if (hLine == null) {
                break missingId;
            }

            id = R.id.progressBar;
            // The inferred type means that a progressBar id on a view that is not a
            // CircularProgressIndicator throws ClassCastException rather than breaking out.
            CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tv_completed_telralor_progress;
            IranSansRegularTextView tvCompletedTelralorProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvCompletedTelralorProgress == null) {
                break missingId;
            }

            id = R.id.tv_how_to_hold;
            IranSansLightTextView tvHowToHold = ViewBindings.findChildViewById(rootView, id);
            if (tvHowToHold == null) {
                break missingId;
            }

            id = R.id.tv_telralor_left;
            IranSansLightTextView tvTelralorLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvTelralorLeft == null) {
                break missingId;
            }

            id = R.id.tv_start_date;
            IranSansLightTextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
            if (tvStartDate == null) {
                break missingId;
            }

            id = R.id.tv_title;
            IranSansRegularTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_disable;
            View vDisable = ViewBindings.findChildViewById(rootView, id);
            if (vDisable == null) {
                break missingId;
            }

            return new ItemPersonalTelralorBinding((ConstraintLayout) rootView, clMain, fitMenu, hLine, progressBar, tvCompletedTelralorProgress, tvHowToHold, tvTelralorLeft, tvStartDate, tvTitle, vDisable);
        }
        // Reached only through a break; id still holds the failing id, which getResourceName turns
        // into its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
