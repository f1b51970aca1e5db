package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.prilavel.core.customview.custombutton.MaterialButtonMedium;
import com.prilavel.hablolmatin.R;

/**
 * This class implements View Binding for layout
 * layout_dialog_buttons.
 * This layout provides direct, type-safe access to its constituent views,
 * eliminating the need for findViewById calls.
 *
 * The root view type for this layout is
 * {@link com.google.android.material.card.MaterialCardView}.
 * Access the root view using the {@link #getRoot()} method.
 */
public final class LayoutDialogButtonsBinding implements ViewBinding {

    // <editor-fold defaultstate="collapsed" desc="Data Members">

    /**
     * The root view (MaterialCardView) of this layout.
     */
    @NonNull
    private final MaterialCardView rootView;
    /**
     * View with ID cancelBtn. The same ID is an IranSansMediumButton in LayoutButtonOkCaBinding,
     * but here it is a MaterialButtonMedium.
     */
    @NonNull
    public final MaterialButtonMedium cancelBtn;

    /**
     * View with ID confirmBtn.
     */
    @NonNull
    public final MaterialButtonMedium confirmBtn;

    /**
     * A LinearLayout found under ID layout_button_ok_ca_rl_root. The field of the same name in
     * LayoutButtonOkCaBinding is instead the RelativeLayout root.
     */
    @NonNull
    public final LinearLayout layoutButtonOkCaRlRoot;
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Constructors">

    /**
     * Private constructor invoked by the static bind/inflate methods.
     *
     * @param rootView The root view of this layout.
     */
    private LayoutDialogButtonsBinding(
            @NonNull MaterialCardView rootView,
            @NonNull MaterialButtonMedium cancelBtn,
            @NonNull MaterialButtonMedium confirmBtn,
            @NonNull LinearLayout layoutButtonOkCaRlRoot
    ) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.confirmBtn = confirmBtn;
        this.layoutButtonOkCaRlRoot = layoutButtonOkCaRlRoot;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Public Methods">

    /**
     * @return The root MaterialCardView of this layout.
     */
    @NonNull
    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Static Methods">

    /**
     * This method is used by the binding call-sites to inflate the layout.
     *
     * @param inflater The LayoutInflater instance for inflating the layout.
     * @return A new instance of LayoutDialogButtonsBinding.
     */
    @NonNull
    public static LayoutDialogButtonsBinding inflate(@NonNull LayoutInflater inflater) {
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
     * @return A new instance of LayoutDialogButtonsBinding.
     */
    @NonNull
    public static LayoutDialogButtonsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // parent only shapes LayoutParams here; attaching happens below.
        View root = inflater.inflate(R.layout.layout_dialog_buttons, parent, false);
        // parent must be non-null when attachToParent is true.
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
     * @return A new instance of LayoutDialogButtonsBinding.
     */
    @NonNull
    public static LayoutDialogButtonsBinding bind(@NonNull View rootView) {
        // Also called by bindings that include this layout, such as
        // TelralorPositionBottomsheetBinding and LayoutDialogChangecolorBinding, with the included
        // view as rootView. A missing view here surfaces as their failure.
        int id;
        // A break skips the return, and id still holds the ID that failed.
        missingId: {
            id = R.id.cancelBtn;
            MaterialButtonMedium cancelBtn = ViewBindings.findChildViewById(
                    rootView, id
            );
            if (cancelBtn == null) {
                break missingId;
            }
            id = R.id.confirmBtn;
            MaterialButtonMedium confirmBtn = ViewBindings.findChildViewById(
                    rootView, id
            );
            if (confirmBtn == null) {
                break missingId;
            }
            id = R.id.layout_button_ok_ca_rl_root;
            LinearLayout layoutButtonOkCaRlRoot = ViewBindings.findChildViewById(
                    rootView, id
            );
            if (layoutButtonOkCaRlRoot == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the included root is not a MaterialCardView.
            return new LayoutDialogButtonsBinding(
                    (MaterialCardView) rootView, cancelBtn, confirmBtn, layoutButtonOkCaRlRoot
            );
        }
        // A required view was not found; report which one.
        String missingArgument = rootView.getResources().getResourceName(id);
        // The resource name of the failed ID goes into the message.
        throw new NullPointerException("Missing required view with ID: " .concat(missingArgument));
    }
    // </editor-fold>
}
