package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customtextview.IranSansLightTextView;
import com.prilavel.hablolmatin.R;

/**
 * This class implements View Binding for layout
 * layout_empty_ticket_list.
 * This layout provides direct, type-safe access to its constituent views,
 * eliminating the need for findViewById calls.
 *
 * The root view type for this layout is
 * {@link android.widget.LinearLayout}.
 * Access the root view using the {@link #getRoot()} method.
 */
public final class LayoutEmptyTicketListBinding implements ViewBinding {

    // <editor-fold defaultstate="collapsed" desc="Data Members">

    /**
     * The root view (LinearLayout) of this layout.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * Same object as rootView, exposed under a second name.
     */
    @NonNull
    public final LinearLayout llSearchNotFound;

    /**
     * View with ID tv_not_found_search_description.
     */
    @NonNull
    public final IranSansLightTextView tvNotFoundSearchDescription;
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Constructors">

    /**
     * Private constructor invoked by the static bind/inflate methods.
     *
     * @param rootView The root view of this layout.
     */
    private LayoutEmptyTicketListBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout llSearchNotFound,
            @NonNull IranSansLightTextView tvNotFoundSearchDescription
    ) {
        this.rootView = rootView;
        this.llSearchNotFound = llSearchNotFound;
        this.tvNotFoundSearchDescription = tvNotFoundSearchDescription;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Public Methods">

    /**
     * @return The root LinearLayout of this layout.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Static Methods">

    /**
     * This method is used by the binding call-sites to inflate the layout.
     *
     * @param inflater The LayoutInflater instance for inflating the layout.
     * @return A new instance of LayoutEmptyTicketListBinding.
     */
    @NonNull
    public static LayoutEmptyTicketListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is returned unattached and without parent LayoutParams.
        return inflate(inflater, null, false);
    }

    /**
     * This method is used by the binding call-sites to inflate the layout and, optionally,
     * attach it to a parent ViewGroup.
     *
     * @param inflater The LayoutInflater instance for inflating the layout.
     * @param parent The parent ViewGroup to which the inflated view will be attached.
     * @param attachToParent Whether the inflated view should be attached to the parent.
     * @return A new instance of LayoutEmptyTicketListBinding.
     */
    @NonNull
    public static LayoutEmptyTicketListBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // parent only shapes LayoutParams here; the explicit addView below attaches.
        View root = inflater.inflate(R.layout.layout_empty_ticket_list, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * This method is used by the binding call-sites to bind the layout to an already-inflated View.
     * If the View doesnt match the layouts inflation characteristics, a RuntimeException is
     * thrown.
     *
     * @param rootView The source View thats already been inflated, used as the views root.
     * @return A new instance of LayoutEmptyTicketListBinding.
     */
    @NonNull
    public static LayoutEmptyTicketListBinding bind(@NonNull View rootView) {
        // The only break follows the assignment of id below, so id is always set when the throw
        // runs.
        int id;
        missingId: {
            // The root is cast, not looked up, so it cannot take the missing-view path. A root
            // that is not a LinearLayout throws ClassCastException here instead.
            LinearLayout llSearchNotFound = (LinearLayout) rootView;

            id = R.id.tv_not_found_search_description;
            IranSansLightTextView tvNotFoundSearchDescription = ViewBindings.findChildViewById(
                    rootView, id
            );
            if (tvNotFoundSearchDescription == null) {
                break missingId;
            }
            // Both LinearLayout arguments are the same view.
            return new LayoutEmptyTicketListBinding(
                    (LinearLayout) rootView, llSearchNotFound, tvNotFoundSearchDescription
            );
        }
        // A required view was not found; report which one.
        String missingArgument = rootView.getResources().getResourceName(id);
        // The resource name of the failed ID goes into the message.
        throw new NullPointerException("Missing required view with ID: " .concat(missingArgument));
    }
    // </editor-fold>
}
