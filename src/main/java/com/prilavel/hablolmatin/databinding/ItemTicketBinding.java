/*
 * Holds typed references to the six child views of an inflated item_ticket layout, so callers
 * reach them without searching the tree again. Both inflate overloads end in bind, which looks
 * each child up once in a fixed order. It then either builds the holder or throws, naming the
 * first id it could not find. The fields are final, so a holder stays tied to the one view tree it
 * was bound to.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customtextview.FontIconTextView;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

public final class ItemTicketBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clTicketStatus;

    @NonNull
    public final FontIconTextView ivArrowLeft;

    @NonNull
    public final AppCompatImageView ivTicketStatus;

    @NonNull
    public final AppCompatImageView ivUnreadMark;

    @NonNull
    public final IranSansRegularTextView tvTicketDate;

    @NonNull
    public final IranSansRegularTextView tvTicketTitle;

    private ItemTicketBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clTicketStatus, @NonNull FontIconTextView ivArrowLeft, @NonNull AppCompatImageView ivTicketStatus, @NonNull AppCompatImageView ivUnreadMark, @NonNull IranSansRegularTextView tvTicketDate, @NonNull IranSansRegularTextView tvTicketTitle) {
        this.rootView = rootView;
        this.clTicketStatus = clTicketStatus;
        this.ivArrowLeft = ivArrowLeft;
        this.ivTicketStatus = ivTicketStatus;
        this.ivUnreadMark = ivUnreadMark;
        this.tvTicketDate = tvTicketDate;
        this.tvTicketTitle = tvTicketTitle;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTicketBinding inflate(@NonNull LayoutInflater inflater) {
        // The parent is null, so LayoutInflater has no parent to build layout params from, and the
        // root's own layout_ attributes are ignored. The view is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Inflation never attaches; the parent is passed only so the root gets layout params of
        // that parent's type. Attaching is done below, so bind always receives the layout root.
        // With attachToParent true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.item_ticket, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTicketBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it still holds the failing id. For
        // example, if iv_unread_mark is absent, the first three lookups pass and the break leaves
        // id at R.id.iv_unread_mark. tv_ticket_date and tv_ticket_title are then never checked.
        int id;
        missingId:
        {
            id = R.id.cl_ticket_status;
            ConstraintLayout clTicketStatus = ViewBindings.findChildViewById(rootView, id);
            if (clTicketStatus == null) {
                break missingId;
            }

            id = R.id.ivArrowLeft;
            FontIconTextView ivArrowLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivArrowLeft == null) {
                break missingId;
            }

            id = R.id.iv_ticket_status;
            AppCompatImageView ivTicketStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivTicketStatus == null) {
                break missingId;
            }

            id = R.id.iv_unread_mark;
            AppCompatImageView ivUnreadMark = ViewBindings.findChildViewById(rootView, id);
            if (ivUnreadMark == null) {
                break missingId;
            }

            id = R.id.tv_ticket_date;
            IranSansRegularTextView tvTicketDate = ViewBindings.findChildViewById(rootView, id);
            if (tvTicketDate == null) {
                break missingId;
            }

            id = R.id.tv_ticket_title;
            IranSansRegularTextView tvTicketTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTicketTitle == null) {
                break missingId;
            }

            // Reached only when all six lookups return views. The cast throws ClassCastException
            // if the root is not a ConstraintLayout.
            return new ItemTicketBinding((ConstraintLayout) rootView, clTicketStatus, ivArrowLeft, ivTicketStatus,
                    ivUnreadMark, tvTicketDate, tvTicketTitle);
        }
        // getResourceName turns the id into package:type/name text for the message. The String may
        // share the label's name because Java keeps labels in a separate namespace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
