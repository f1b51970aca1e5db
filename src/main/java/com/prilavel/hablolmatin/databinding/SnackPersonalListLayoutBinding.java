/*
 * Binds the snack_personal_list_layout tree: a CoordinatorLayout root containing a
 * ConstraintLayout, a message text view and two icon text views. bind resolves iconTv,
 * relativeLayout5, snack_message_tv and undo_action_tv in that order. It stops at the first one
 * that is missing and throws with that view's resource name; otherwise the private constructor
 * stores the results. The root appears twice in the result, as the private root and as the public
 * snackBarLayout field.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customtextview.FontIconTextView;
import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.hablolmatin.R;

public final class SnackPersonalListLayoutBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final FontIconTextView iconTv;

    @NonNull
    public final ConstraintLayout relativeLayout5;

    /**
     * Refers to the same CoordinatorLayout as rootView; no lookup is made for it.
     */
    @NonNull
    public final CoordinatorLayout snackBarLayout;

    @NonNull
    public final IranSansMediumTextView snackMessageTv;

    @NonNull
    public final FontIconTextView undoActionTv;

    private SnackPersonalListLayoutBinding(@NonNull CoordinatorLayout rootView, @NonNull FontIconTextView iconTv,
            @NonNull ConstraintLayout relativeLayout5, @NonNull CoordinatorLayout snackBarLayout,
            @NonNull IranSansMediumTextView snackMessageTv, @NonNull FontIconTextView undoActionTv) {
        this.rootView = rootView;
        this.iconTv = iconTv;
        this.relativeLayout5 = relativeLayout5;
        this.snackBarLayout = snackBarLayout;
        this.snackMessageTv = snackMessageTv;
        this.undoActionTv = undoActionTv;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SnackPersonalListLayoutBinding bind(@NonNull View rootView) {
        int id = R.id.iconTv;
        FontIconTextView iconTv = (FontIconTextView) ViewBindings.findChildViewById(rootView, R.id.iconTv);
        if (iconTv != null) {
            id = R.id.relativeLayout5;
            ConstraintLayout relativeLayout5 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.relativeLayout5);
            if (relativeLayout5 != null) {
                // The root cast comes only after two lookups, so a root that is not a
                // CoordinatorLayout and also lacks iconTv reports the missing view instead of
                // ClassCastException.
                CoordinatorLayout snackBarLayout = (CoordinatorLayout) rootView;
                id = R.id.snack_message_tv;
                IranSansMediumTextView snackMessageTv = (IranSansMediumTextView) ViewBindings.findChildViewById(rootView, R.id.snack_message_tv);
                if (snackMessageTv != null) {
                    id = R.id.undo_action_tv;
                    FontIconTextView undoActionTv = (FontIconTextView) ViewBindings.findChildViewById(rootView, R.id.undo_action_tv);
                    if (undoActionTv != null) {
                        // snackBarLayout fills both the rootView and snackBarLayout parameters.
                        return new SnackPersonalListLayoutBinding(snackBarLayout, iconTv, relativeLayout5, snackBarLayout, snackMessageTv, undoActionTv);
                    }
                }
            }
        }
        // Trace: with iconTv, relativeLayout5 and snack_message_tv present but undo_action_tv
        // absent, id ends as R.id.undo_action_tv and the message names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SnackPersonalListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SnackPersonalListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the root still gets layout params for parent; the
        // actual attach is the optional addView below.
        View root = inflater.inflate(R.layout.snack_personal_list_layout, parent, false);
        // A null parent with attachToParent true makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
