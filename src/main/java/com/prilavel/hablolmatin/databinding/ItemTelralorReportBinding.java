/*
 * Binds one report row: a ConstraintLayout root with date, row-number and title texts, two
 * guidelines, and top and bottom lines in two styles. Callers get the binding either by inflating
 * item_telralor_report or by passing an already inflated root to bind. bind looks up all nine
 * children in order and constructs the binding only when none is absent. The first absent id is
 * turned into its resource name and thrown in a NullPointerException.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.hablolmatin.R;

/**
 * Binds the views of item_telralor_report. Besides the text views, it holds four plain Views and two
 * Guidelines, and all of them are required.
 */
public final class ItemTelralorReportBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View greenLineBottom;

    @NonNull
    public final View greenLineTop;

    /**
     * Guidelines place their constraints from the layout XML; holding them as fields lets code
     * change their position, though nothing here does so.
     */
    @NonNull
    public final Guideline guideline25;

    @NonNull
    public final Guideline guideline85;

    @NonNull
    public final View lineBottom;

    @NonNull
    public final View lineTop;

    /**
     * Typed IranSansMediumTextView; ItemGroupTelralorBinding uses IranSansLightTextView for its
     * own tv_date, so each layout fixes the class under that id.
     */
    @NonNull
    public final IranSansMediumTextView tvDate;

    @NonNull
    public final IranSansMediumTextView tvRowNumber;

    @NonNull
    public final IranSansMediumTextView tvTitle;

    private ItemTelralorReportBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull View greenLineBottom, @NonNull View greenLineTop,
                                   @NonNull Guideline guideline25, @NonNull Guideline guideline85,
                                   @NonNull View lineBottom, @NonNull View lineTop,
                                   @NonNull IranSansMediumTextView tvDate,
                                   @NonNull IranSansMediumTextView tvRowNumber,
                                   @NonNull IranSansMediumTextView tvTitle) {
        this.rootView = rootView;
        this.greenLineBottom = greenLineBottom;
        this.greenLineTop = greenLineTop;
        this.guideline25 = guideline25;
        this.guideline85 = guideline85;
        this.lineBottom = lineBottom;
        this.lineTop = lineTop;
        this.tvDate = tvDate;
        this.tvRowNumber = tvRowNumber;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout bind was given, the view to place in a list or container.
        return rootView;
    }

    @NonNull
    public static ItemTelralorReportBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root's layout_* values are not applied when this row is inflated.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTelralorReportBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the row root rather than the parent, which is
        // what bind must search.
        View root = inflater.inflate(R.layout.item_telralor_report, parent, false);
        if (attachToParent) {
            // Only when attachToParent is true; a null parent here throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTelralorReportBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId:
        {
            // Checks follow field order; since id is updated before each lookup, a break leaves it
            // on the first absent view. For example, if lineTop and tv_title were both absent,
            // only lineTop is reported.
            id = R.id.greenLineBottom;
            View greenLineBottom = ViewBindings.findChildViewById(rootView, id);
            if (greenLineBottom == null) {
                break missingId;
            }

            id = R.id.greenLineTop;
            View greenLineTop = ViewBindings.findChildViewById(rootView, id);
            if (greenLineTop == null) {
                break missingId;
            }

            id = R.id.guideline25;
            // Fails with ClassCastException if the view under guideline25 is not a Guideline,
            // before the null check runs.
            Guideline guideline25 = ViewBindings.findChildViewById(rootView, id);
            if (guideline25 == null) {
                break missingId;
            }

            id = R.id.guideline85;
            Guideline guideline85 = ViewBindings.findChildViewById(rootView, id);
            if (guideline85 == null) {
                break missingId;
            }

            id = R.id.lineBottom;
            View lineBottom = ViewBindings.findChildViewById(rootView, id);
            if (lineBottom == null) {
                break missingId;
            }

            id = R.id.lineTop;
            View lineTop = ViewBindings.findChildViewById(rootView, id);
            if (lineTop == null) {
                break missingId;
            }

            id = R.id.tv_date;
            IranSansMediumTextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_row_number;
            IranSansMediumTextView tvRowNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvRowNumber == null) {
                break missingId;
            }

            id = R.id.tv_title;
            IranSansMediumTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Requires a ConstraintLayout root; another root type throws ClassCastException here.
            return new ItemTelralorReportBinding((ConstraintLayout) rootView, greenLineBottom,
                    greenLineTop, guideline25, guideline85, lineBottom, lineTop, tvDate, tvRowNumber,
                    tvTitle);
        }
        // Reached only by a break; the resource name gives a readable "package:id/name" form of
        // the failing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
