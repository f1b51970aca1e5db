package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.custombutton.IranSansMediumButton;
import com.prilavel.core.customview.customcheckbox.CheckBoxCustom;
import com.prilavel.hablolmatin.R;

/**
 * This class implements View Binding for layout
 * layout_button_ok_ca.
 * This layout provides direct, type-safe access to its constituent views,
 * eliminating the need for findViewById calls.
 *
 * The root view type for this layout is
 * {@link android.widget.RelativeLayout}.
 * Access the root view using the {@link #getRoot()} method.
 */
public final class LayoutButtonOkCaBinding implements ViewBinding {

    // <editor-fold defaultstate="collapsed" desc="Data Members">

    /**
     * The root view (RelativeLayout) of this layout.
     */
    @NonNull
    private final RelativeLayout rootView;
    /**
     * Every public field is non-null, because bind() throws before construction if a required view
     * is absent. This one is the view with ID cancelBtn.
     */
    @NonNull
    public final IranSansMediumButton cancelBtn;

    /**
     * View with ID confirmBtn.
     */
    @NonNull
    public final IranSansMediumButton confirmBtn;

    /**
     * View with ID layout_button_ok_ca_check_box.
     */
    @NonNull
    public final CheckBoxCustom layoutButtonOkCaCheckBox;

    /**
     * Same object as rootView, exposed under a second name.
     */
    @NonNull
    public final RelativeLayout layoutButtonOkCaRlRoot;

    /**
     * View with ID neutralBtn.
     */
    @NonNull
    public final IranSansMediumButton neutralBtn;
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Constructors">

    /**
     * Private constructor invoked by the static bind/inflate methods.
     *
     * @param rootView The root view of this layout.
     */
    private LayoutButtonOkCaBinding(
            @NonNull RelativeLayout rootView,
            @NonNull IranSansMediumButton cancelBtn,
            @NonNull IranSansMediumButton confirmBtn,
            @NonNull CheckBoxCustom layoutButtonOkCaCheckBox,
            @NonNull RelativeLayout layoutButtonOkCaRlRoot,
            @NonNull IranSansMediumButton neutralBtn
    ) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.confirmBtn = confirmBtn;
        this.layoutButtonOkCaCheckBox = layoutButtonOkCaCheckBox;
        this.layoutButtonOkCaRlRoot = layoutButtonOkCaRlRoot;
        this.neutralBtn = neutralBtn;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Public Methods">

    /**
     * @return The root RelativeLayout of this layout.
     */
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Static Methods">

    /**
     * This method is used by the binding call-sites to inflate the layout.
     *
     * @param inflater The LayoutInflater instance for inflating the layout.
     * @return A new instance of LayoutButtonOkCaBinding.
     */
    @NonNull
    public static LayoutButtonOkCaBinding inflate(@NonNull LayoutInflater inflater) {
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
     * @return A new instance of LayoutButtonOkCaBinding.
     */
    @NonNull
    public static LayoutButtonOkCaBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // parent is used only to build LayoutParams here; the view is attached by the step below.
        View root = inflater.inflate(R.layout.layout_button_ok_ca, parent, false);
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
     * @return A new instance of LayoutButtonOkCaBinding.
     */
    @NonNull
    public static LayoutButtonOkCaBinding bind(@NonNull View rootView) {
        // Holds the ID of the latest lookup, so a break leaves it naming the missing view.
        int id;
        missingId: {
            id = R.id.cancelBtn;
            IranSansMediumButton cancelBtn = ViewBindings.findChildViewById(
                    rootView, id
            );
            if (cancelBtn == null) {
                break missingId;
            }
            id = R.id.confirmBtn;
            IranSansMediumButton confirmBtn = ViewBindings.findChildViewById(
                    rootView, id
            );
            if (confirmBtn == null) {
                break missingId;
            }
            id = R.id.layout_button_ok_ca_check_box;
            CheckBoxCustom layoutButtonOkCaCheckBox = ViewBindings.findChildViewById(
                    rootView, id
            );
            if (layoutButtonOkCaCheckBox == null) {
                break missingId;
            }
            // Taken from the root instead of looked up, so it never reaches the missing-view path.
            // A root that is not a RelativeLayout throws ClassCastException here, before
            // neutralBtn is checked.
            RelativeLayout layoutButtonOkCaRlRoot = (RelativeLayout) rootView;

            id = R.id.neutralBtn;
            IranSansMediumButton neutralBtn = ViewBindings.findChildViewById(
                    rootView, id
            );
            if (neutralBtn == null) {
                break missingId;
            }
            // rootView and layoutButtonOkCaRlRoot refer to the same view.
            return new LayoutButtonOkCaBinding(
                    (RelativeLayout) rootView, cancelBtn, confirmBtn, layoutButtonOkCaCheckBox,
                    layoutButtonOkCaRlRoot, neutralBtn
            );
        }
        // A required view was not found; report which one.
        String missingArgument = rootView.getResources().getResourceName(id);
        // The ID is turned into its resource name so the message names the missing view.
        throw new NullPointerException("Missing required view with ID: " .concat(missingArgument));
    }
    // </editor-fold>
}
