/*
 * Binds the item_archive_group_telralor layout, whose root must be a FrameLayout, to typed
 * references for its eleven child views. Callers can inflate the layout through one of the two
 * inflate overloads, or pass an already inflated root to bind. Both paths end in bind, which looks
 * up each id in a fixed order and builds the object only when every view is present. A missing id
 * ends in a NullPointerException that names it. A root that is not a FrameLayout ends in a
 * ClassCastException when the object is built.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
 * Holds the eleven views of item_archive_group_telralor. Every field is non-null after construction,
 * because bind throws instead of building the object while any view is missing.
 */
public final class ItemArchiveGroupTelralorBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to FrameLayout; getRoot hands back this same object.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CheckBox cbRead;

    @NonNull
    public final ConstraintLayout clMain;

    @NonNull
    public final FontIconTextView fitHasReminder;

    @NonNull
    public final FontIconTextView fitMenu;

    /**
     * Typed as plain View, as vDisable is, so only View methods are available on it without a
     * cast.
     */
    @NonNull
    public final View hLine;

    @NonNull
    public final CircularProgressIndicator progressBar;

    @NonNull
    public final IranSansRegularTextView tvCompletedTelralorProgress;

    @NonNull
    public final IranSansLightTextView tvRead;

    @NonNull
    public final IranSansLightTextView tvStartDate;

    @NonNull
    public final IranSansRegularTextView tvTitle;

    @NonNull
    public final View vDisable;

    /**
     * Private, so instances come only from bind, which passes views it has already checked for
     * null.
     */
    private ItemArchiveGroupTelralorBinding(@NonNull FrameLayout rootView, @NonNull CheckBox cbRead,
            @NonNull ConstraintLayout clMain, @NonNull FontIconTextView fitHasReminder,
            @NonNull FontIconTextView fitMenu, @NonNull View hLine,
            @NonNull CircularProgressIndicator progressBar,
            @NonNull IranSansRegularTextView tvCompletedTelralorProgress,
            @NonNull IranSansLightTextView tvRead, @NonNull IranSansLightTextView tvStartDate,
            @NonNull IranSansRegularTextView tvTitle, @NonNull View vDisable) {
        this.rootView = rootView;
        this.cbRead = cbRead;
        this.clMain = clMain;
        this.fitHasReminder = fitHasReminder;
        this.fitMenu = fitMenu;
        this.hLine = hLine;
        this.progressBar = progressBar;
        this.tvCompletedTelralorProgress = tvCompletedTelralorProgress;
        this.tvRead = tvRead;
        this.tvStartDate = tvStartDate;
        this.tvTitle = tvTitle;
        this.vDisable = vDisable;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemArchiveGroupTelralorBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout attributes are not resolved against any
        // parent and the view is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemArchiveGroupTelralorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for the
        // root from parent while still returning the layout root itself; attaching is left to the
        // next step.
        View root = inflater.inflate(R.layout.item_archive_group_telralor, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent; with a null parent this call throws
            // a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemArchiveGroupTelralorBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each lookup stores its id before searching, so a break leaves id naming the view that
        // failed. If cb_read and cl_main are found but fit_has_reminder is not, the block ends at
        // the third check with id equal to R.id.fit_has_reminder, and no later lookup runs.
        missingId: {
            id = R.id.cb_read;
            // findChildViewById searches the children of rootView and their descendants, not
            // rootView itself, and returns null when no view has the id. The result is assigned to
            // the declared type, so a view of another type under this id throws a
            // ClassCastException here instead of reaching the null check.
            CheckBox cbRead = ViewBindings.findChildViewById(rootView, id);
            if (cbRead == null) {
                break missingId;
            }

            id = R.id.cl_main;
            ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
            if (clMain == null) {
                break missingId;
            }

            id = R.id.fit_has_reminder;
            FontIconTextView fitHasReminder = ViewBindings.findChildViewById(rootView, id);
            if (fitHasReminder == null) {
                break missingId;
            }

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

            id = R.id.progress_bar;
            CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tv_completedTelralor_progress;
            IranSansRegularTextView tvCompletedTelralorProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvCompletedTelralorProgress == null) {
                break missingId;
            }

            id = R.id.tv_read;
            IranSansLightTextView tvRead = ViewBindings.findChildViewById(rootView, id);
            if (tvRead == null) {
                break missingId;
            }

            id = R.id.tv_startDate;
            IranSansLightTextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
            if (tvStartDate == null) {
                break missingId;
            }

            id = R.id.tv_title;
            IranSansRegularTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vDisable;
            View vDisable = ViewBindings.findChildViewById(rootView, id);
            if (vDisable == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only after every lookup succeeded, so a missing
            // child is reported before a wrong root type would be.
            return new ItemArchiveGroupTelralorBinding((FrameLayout) rootView, cbRead, clMain,
                    fitHasReminder, fitMenu, hLine, progressBar, tvCompletedTelralorProgress, tvRead,
                    tvStartDate, tvTitle, vDisable);
        }
        // Reached only through a break; getResourceName turns the failing id into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
