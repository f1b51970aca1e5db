/*
 * Binds the snack_bar_permission_layout tree, whose root LinearLayout is itself exposed as
 * snackBarLayout next to two custom text views. bind casts the root first, then looks up the
 * button view and the message view in that order, throwing with the missing id's name if either is
 * absent. Both inflate overloads end in bind.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

public final class SnackBarPermissionLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The same object as rootView, because bind passes its cast root for both constructor
     * arguments.
     */
    @NonNull
    public final LinearLayout snackBarLayout;

    @NonNull
    public final IranSansMediumTextView snackButtonTv;

    @NonNull
    public final IranSansRegularTextView snackMessageTv;

    private SnackBarPermissionLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout snackBarLayout,
            @NonNull IranSansMediumTextView snackButtonTv, @NonNull IranSansRegularTextView snackMessageTv) {
        this.rootView = rootView;
        this.snackBarLayout = snackBarLayout;
        this.snackButtonTv = snackButtonTv;
        this.snackMessageTv = snackMessageTv;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SnackBarPermissionLayoutBinding bind(@NonNull View rootView) {
        // The cast comes before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException even if both children exist.
        LinearLayout snackBarLayout = (LinearLayout) rootView;
        int id = R.id.snack_button_tv;
        IranSansMediumTextView snackButtonTv = (IranSansMediumTextView) ViewBindings.findChildViewById(rootView, R.id.snack_button_tv);
        if (snackButtonTv != null) {
            id = R.id.snack_message_tv;
            IranSansRegularTextView snackMessageTv = (IranSansRegularTextView) ViewBindings.findChildViewById(rootView, R.id.snack_message_tv);
            if (snackMessageTv != null) {
                return new SnackBarPermissionLayoutBinding(snackBarLayout, snackBarLayout, snackButtonTv, snackMessageTv);
            }
        }
        // Trace: if snack_button_tv is present but snack_message_tv is not, id was moved to
        // R.id.snack_message_tv before the second lookup, so the message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SnackBarPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SnackBarPermissionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated without attaching so the parent's layout params still apply;
        // addView below does the attaching and needs a non-null parent.
        View root = inflater.inflate(R.layout.snack_bar_permission_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
