package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.prilavel.core.customview.ColorCircle;
import com.prilavel.hablolmatin.R;

/**
 * This class implements View Binding for layout
 * layout_dialog_changecolor.
 * This layout provides direct, type-safe access to its constituent views,
 * eliminating the need for findViewById calls.
 *
 * The root view type for this layout is
 * {@link com.google.android.material.card.MaterialCardView}.
 * Access the root view using the {@link #getRoot()} method.
 */
public final class LayoutDialogChangecolorBinding implements ViewBinding {

    // <editor-fold defaultstate="collapsed" desc="Data Members">

    /**
     * The root view (MaterialCardView) of this layout.
     */
    @NonNull
    private final MaterialCardView rootView;
    /**
     * Every public field is non-null, because bind() throws before construction otherwise. This
     * one is the view with ID color_picker.
     */
    @NonNull
    public final ColorCircle colorPicker;

    /**
     * Binding for the included layout found under ID layout_buttons, not the raw View.
     */
    @NonNull
    public final LayoutDialogButtonsBinding layoutButtons;

    /**
     * View with ID tvTitle.
     */
    @NonNull
    public final TextView tvTitle;
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Constructors">

    /**
     * Private constructor invoked by the static bind/inflate methods.
     *
     * @param rootView The root view of this layout.
     */
    private LayoutDialogChangecolorBinding(
            @NonNull MaterialCardView rootView,
            @NonNull ColorCircle colorPicker,
            @NonNull LayoutDialogButtonsBinding layoutButtons,
            @NonNull TextView tvTitle
    ) {
        this.rootView = rootView;
        this.colorPicker = colorPicker;
        this.layoutButtons = layoutButtons;
        this.tvTitle = tvTitle;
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
     * @return A new instance of LayoutDialogChangecolorBinding.
     */
    @NonNull
    public static LayoutDialogChangecolorBinding inflate(@NonNull LayoutInflater inflater) {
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
     * @return A new instance of LayoutDialogChangecolorBinding.
     */
    @NonNull
    public static LayoutDialogChangecolorBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // parent is used only to build LayoutParams; attaching is done below.
        View root = inflater.inflate(R.layout.layout_dialog_changecolor, parent, false);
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
     * @return A new instance of LayoutDialogChangecolorBinding.
     */
    @NonNull
    public static LayoutDialogChangecolorBinding bind(@NonNull View rootView) {
        // Holds the ID of the latest lookup so the throw below can name it.
        int id;
        // Any break lands on the throw; only a complete set of views is returned.
        missingId: {
            id = R.id.color_picker;
            ColorCircle colorPicker = ViewBindings.findChildViewById(
                    rootView, id
            );
            if (colorPicker == null) {
                break missingId;
            }
            id = R.id.layout_buttons;
            View layoutButtons = ViewBindings.findChildViewById(
                    rootView, id
            );
            if (layoutButtons == null) {
                break missingId;
            }
            // The nested bind runs before tvTitle is checked. A view missing inside the included
            // layout throws first, naming that inner ID.
            LayoutDialogButtonsBinding layoutButtonsBinding = LayoutDialogButtonsBinding.bind(layoutButtons);

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(
                    rootView, id
            );
            if (tvTitle == null) {
                break missingId;
            }
            // The cast throws ClassCastException if rootView is not a MaterialCardView.
            return new LayoutDialogChangecolorBinding(
                    (MaterialCardView) rootView, colorPicker, layoutButtonsBinding, tvTitle
            );
        }
        // A required view was not found; report which one.
        String missingArgument = rootView.getResources().getResourceName(id);
        // The message carries the resource name, not the numeric ID.
        throw new NullPointerException("Missing required view with ID: " .concat(missingArgument));
    }
    // </editor-fold>
}
