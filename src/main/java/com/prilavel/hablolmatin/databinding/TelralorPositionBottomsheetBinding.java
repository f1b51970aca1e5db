package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;
import com.prilavel.core.customview.customedittext.IranSansRegularEditText;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

/**
 * This class implements View Binding for layout
 * telralor_position_bottomsheet.
 * This layout provides direct, type-safe access to its constituent views,
 * eliminating the need for findViewById calls.
 *
 * The root view type for this layout is
 * {@link com.google.android.material.card.MaterialCardView}.
 * Access the root view using the {@link #getRoot()} method.
 */
public final class TelralorPositionBottomsheetBinding implements ViewBinding {

    // <editor-fold defaultstate="collapsed" desc="Data Members">

    /**
     * The root view (MaterialCardView) of this layout.
     */
    @NonNull
    private final MaterialCardView rootView;
    /**
     * Every public field is non-null, because bind() throws before construction if any required
     * view is absent. This one is the view with ID dialogTitleTv.
     */
    @NonNull
    public final IranSansRegularTextView dialogTitleTv;

    /**
     * View with ID et_aye_number.
     */
    @NonNull
    public final IranSansRegularEditText etAyeNumber;

    /**
     * Binding for the included layout found under ID layout_buttons, rather than the raw View.
     */
    @NonNull
    public final LayoutDialogButtonsBinding layoutButtons;

    /**
     * View with ID text_field.
     */
    @NonNull
    public final TextInputLayout textField;

    /**
     * View with ID tv_page_read.
     */
    @NonNull
    public final IranSansRegularTextView tvPageRead;
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Constructors">

    /**
     * Private constructor invoked by the static bind/inflate methods.
     *
     * @param rootView The root view of this layout.
     */
    private TelralorPositionBottomsheetBinding(
            @NonNull MaterialCardView rootView,
            @NonNull IranSansRegularTextView dialogTitleTv,
            @NonNull IranSansRegularEditText etAyeNumber,
            @NonNull LayoutDialogButtonsBinding layoutButtons,
            @NonNull TextInputLayout textField,
            @NonNull IranSansRegularTextView tvPageRead
    ) {
        this.rootView = rootView;
        this.dialogTitleTv = dialogTitleTv;
        this.etAyeNumber = etAyeNumber;
        this.layoutButtons = layoutButtons;
        this.textField = textField;
        this.tvPageRead = tvPageRead;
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
     * @return A new instance of TelralorPositionBottomsheetBinding.
     */
    @NonNull
    public static TelralorPositionBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater supplies no parent LayoutParams and the root stays
        // unattached.
        return inflate(inflater, null, false);
    }

    /**
     * This method is used by the binding call-sites to inflate the layout and, optionally,
     * attach it to a parent ViewGroup.
     *
     * @param inflater The LayoutInflater instance for inflating the layout.
     * @param parent The parent ViewGroup to which the inflated view will be attached.
     * @param attachToParent Whether the inflated view should be attached to the parent.
     * @return A new instance of TelralorPositionBottomsheetBinding.
     */
    @NonNull
    public static TelralorPositionBottomsheetBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing parent with attachToRoot false lets the inflater build LayoutParams suited to
        // parent. Attaching is left to the step below.
        View root = inflater.inflate(R.layout.telralor_position_bottomsheet, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind() runs after attaching, so a missing view throws with the root already added to
        // parent.
        return bind(root);
    }

    /**
     * This method is used by the binding call-sites to bind the layout to an already-inflated View.
     * If the View doesnt match the layouts inflation characteristics, a RuntimeException is
     * thrown.
     *
     * @param rootView The source View thats already been inflated, used as the views root.
     * @return A new instance of TelralorPositionBottomsheetBinding.
     */
    @NonNull
    public static TelralorPositionBottomsheetBinding bind(@NonNull View rootView) {
        // Holds the ID of the latest lookup. When a lookup fails, the break leaves it naming the
        // missing view for the message below.
        int id;
        // Any break skips the return and reaches the throw, so only a complete set of views gets
        // to the constructor.
        missingId: {
            id = R.id.dialogTitleTv;
            IranSansRegularTextView dialogTitleTv = ViewBindings.findChildViewById(
                    rootView, id
            );
            if (dialogTitleTv == null) {
                break missingId;
            }
            id = R.id.et_aye_number;
            IranSansRegularEditText etAyeNumber = ViewBindings.findChildViewById(
                    rootView, id
            );
            if (etAyeNumber == null) {
                break missingId;
            }
            id = R.id.layout_buttons;
            View layoutButtons = ViewBindings.findChildViewById(
                    rootView, id
            );
            if (layoutButtons == null) {
                break missingId;
            }
            // The nested bind runs before text_field and tv_page_read are checked. A view missing
            // inside the included layout therefore throws first, with that layout's ID.
            LayoutDialogButtonsBinding layoutButtonsBinding = LayoutDialogButtonsBinding.bind(layoutButtons);

            id = R.id.text_field;
            TextInputLayout textField = ViewBindings.findChildViewById(
                    rootView, id
            );
            if (textField == null) {
                break missingId;
            }
            id = R.id.tv_page_read;
            IranSansRegularTextView tvPageRead = ViewBindings.findChildViewById(
                    rootView, id
            );
            if (tvPageRead == null) {
                break missingId;
            }
            // The cast throws ClassCastException if rootView is not a MaterialCardView; the
            // lookups do not check the root's type.
            return new TelralorPositionBottomsheetBinding(
                    (MaterialCardView) rootView, dialogTitleTv, etAyeNumber,
                    layoutButtonsBinding, textField, tvPageRead
            );
        }
        // A required view was not found; report which one.
        String missingArgument = rootView.getResources().getResourceName(id);
        // getResourceName gives the package:type/entry form of the ID, so the message names the
        // view rather than a number.
        throw new NullPointerException("Missing required view with ID: " .concat(missingArgument));
    }
    // </editor-fold>
}
