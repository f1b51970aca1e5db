/*
 * Binds the user_file_message_item_layout views, with a refresh icon, a status text, an attachment
 * icon, a message text and an inner LinearLayout under a ConstraintLayout root. inflate creates
 * the layout and calls bind, which looks up the five children in a fixed order. bind builds the
 * object only when all five are found, and otherwise throws an exception naming the first missing
 * id.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customtextview.FontIconTextView;
import com.prilavel.core.customview.customtextview.IranSansLightTextView;
import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.hablolmatin.R;

public final class UserFileMessageItemLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A FontIconTextView, not an ImageView, so it is driven as text and the layout must use that
     * class for id ivRefresh.
     */
    @NonNull
    public final FontIconTextView ivRefresh;

    @NonNull
    public final IranSansLightTextView tvStatus;

    @NonNull
    public final FontIconTextView tvUserFileAttach;

    @NonNull
    public final IranSansMediumTextView tvUserMessage;

    /**
     * Found by id beneath the root, so it is a distinct view from rootView.
     */
    @NonNull
    public final LinearLayout view11;

    /**
     * Private, so bind is the only way to create an instance, after all five children were found.
     */
    private UserFileMessageItemLayoutBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull FontIconTextView ivRefresh,
                                             @NonNull IranSansLightTextView tvStatus,
                                             @NonNull FontIconTextView tvUserFileAttach,
                                             @NonNull IranSansMediumTextView tvUserMessage,
                                             @NonNull LinearLayout view11) {
        this.rootView = rootView;
        this.ivRefresh = ivRefresh;
        this.tvStatus = tvStatus;
        this.tvUserFileAttach = tvUserFileAttach;
        this.tvUserMessage = tvUserMessage;
        this.view11 = view11;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserFileMessageItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserFileMessageItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach the view, so bind always receives the item root; a non-null
        // parent only supplies layout parameters.
        View root = inflater.inflate(R.layout.user_file_message_item_layout, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent fails here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserFileMessageItemLayoutBinding bind(@NonNull View rootView) {

        // Checked first, so a layout missing several of these ids reports ivRefresh before the
        // others.
        int id = R.id.ivRefresh;
        FontIconTextView ivRefresh = (FontIconTextView) ViewBindings.findChildViewById(rootView, id);

        if (ivRefresh != null) {
            id = R.id.tvStatus;
            IranSansLightTextView tvStatus = (IranSansLightTextView) ViewBindings.findChildViewById(rootView, id);

            if (tvStatus != null) {
                id = R.id.tvUserFileAttach;
                FontIconTextView tvUserFileAttach = (FontIconTextView) ViewBindings.findChildViewById(rootView, id);

                if (tvUserFileAttach != null) {
                    id = R.id.tvUserMessage;
                    IranSansMediumTextView tvUserMessage = (IranSansMediumTextView) ViewBindings.findChildViewById(rootView, id);

                    if (tvUserMessage != null) {
                        id = R.id.view11;
                        LinearLayout view11 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);

                        if (view11 != null) {
                            // The root is cast only after all children are found; a root that is
                            // not a ConstraintLayout then throws ClassCastException.
                            return new UserFileMessageItemLayoutBinding((ConstraintLayout) rootView,
                                                                        ivRefresh,
                                                                        tvStatus,
                                                                        tvUserFileAttach,
                                                                        tvUserMessage,
                                                                        view11);
                        }
                    }
                }
            }
        }
        // For example, if ivRefresh, tvStatus and tvUserFileAttach exist but tvUserMessage is
        // missing, id holds R.id.tvUserMessage and the message names it, while view11 is never
        // looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
