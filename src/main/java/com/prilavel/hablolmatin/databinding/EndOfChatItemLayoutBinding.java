/*
 * Binds the end_of_chat_item_layout, rooted at a ConstraintLayout, to one text view and two line
 * views. Both inflate methods inflate the layout and hand its root to bind. bind looks up the
 * three children in order and throws with the resource name of the first that is absent.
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

import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.hablolmatin.R;

/**
 * Every field is final and set only through the private constructor that bind calls.
 */
public final class EndOfChatItemLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final IranSansMediumTextView tvYourTicketHasBeenClosed;

    /**
     * vLineLeft and vLineRight are plain Views, so the lookup accepts whatever view class carries
     * those ids.
     */
    @NonNull
    public final View vLineLeft;

    @NonNull
    public final View vLineRight;

    private EndOfChatItemLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull IranSansMediumTextView tvYourTicketHasBeenClosed, @NonNull View vLineLeft,
            @NonNull View vLineRight) {
        this.rootView = rootView;
        this.tvYourTicketHasBeenClosed = tvYourTicketHasBeenClosed;
        this.vLineLeft = vLineLeft;
        this.vLineRight = vLineRight;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EndOfChatItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EndOfChatItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so bind receives the layout root; attaching is a separate
        // step that needs a non-null parent.
        View root = inflater.inflate(R.layout.end_of_chat_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EndOfChatItemLayoutBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by resource name.
        int id;
        // If vLineLeft is missing, id is left at R.id.vLineLeft and vLineRight is never checked.
        missingId: {
            id = R.id.tvYourTicketHasBeenClosed;
            IranSansMediumTextView tvYourTicketHasBeenClosed = ViewBindings.findChildViewById(rootView, id);
            if (tvYourTicketHasBeenClosed == null) {
                break missingId;
            }

            id = R.id.vLineLeft;
            View vLineLeft = ViewBindings.findChildViewById(rootView, id);
            if (vLineLeft == null) {
                break missingId;
            }

            id = R.id.vLineRight;
            View vLineRight = ViewBindings.findChildViewById(rootView, id);
            if (vLineRight == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new EndOfChatItemLayoutBinding((ConstraintLayout) rootView,
                    tvYourTicketHasBeenClosed, vLineLeft, vLineRight);
        }
        // Maps the failing id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
