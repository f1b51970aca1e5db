/*
 * Holds typed references to the icon, title and message container of an inflated
 * item_update_message_content layout, under a ConstraintLayout root. inflate creates the view tree
 * and bind resolves the three children in a fixed order. A missing child stops binding with an
 * exception naming its id.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.hablolmatin.R;

public final class ItemUpdateMessageContentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivIcon;

    /**
     * Typed as a LinearLayout, so callers can add child views to it directly.
     */
    @NonNull
    public final LinearLayout llMessagesContainer;

    @NonNull
    public final IranSansMediumTextView tvTitle;

    private ItemUpdateMessageContentBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivIcon, @NonNull LinearLayout llMessagesContainer, @NonNull IranSansMediumTextView tvTitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.llMessagesContainer = llMessagesContainer;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUpdateMessageContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUpdateMessageContentBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; the root is added by hand below, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_update_message_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUpdateMessageContentBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Order is ivIcon, llMessagesContainer, tvTitle. For example, if ivIcon is present but
            // llMessagesContainer is absent, the break leaves id at R.id.llMessagesContainer and
            // tvTitle is never looked up.
            id = R.id.ivIcon;
            AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.llMessagesContainer;
            LinearLayout llMessagesContainer = ViewBindings.findChildViewById(rootView, id);
            if (llMessagesContainer == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            IranSansMediumTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // All three lookups succeeded here; the cast fails with ClassCastException on a root
            // that is not a ConstraintLayout.
            return new ItemUpdateMessageContentBinding((ConstraintLayout) rootView, ivIcon, llMessagesContainer,
                    tvTitle);
        }
        // The resource name, not the raw int, goes into the message so the missing id is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
