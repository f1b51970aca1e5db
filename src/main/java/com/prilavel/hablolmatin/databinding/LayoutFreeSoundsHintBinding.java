package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.prilavel.core.customview.customtextview.IranSansLightTextView;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

/**
 * This class implements View Binding for layout
 * layout_free_sounds_hint.
 * This layout provides direct, type-safe access to its constituent views,
 * eliminating the need for findViewById calls.
 *
 * The root view type for this layout is
 * {@link com.google.android.material.card.MaterialCardView}.
 * Access the root view using the {@link #getRoot()} method.
 */
public final class LayoutFreeSoundsHintBinding implements ViewBinding {

    // <editor-fold defaultstate="collapsed" desc="Data Members">

    /**
     * The root view (MaterialCardView) of this layout.
     */
    @NonNull
    private final MaterialCardView rootView;
    /**
     * Every public field is non-null, because bind() throws before construction otherwise. This
     * one is the view with ID appCompatImageView.
     */
    @NonNull
    public final AppCompatImageView appCompatImageView;

    /**
     * A second card, found under ID card_sound_icon below the root. It is not the card returned by
     * getRoot().
     */
    @NonNull
    public final MaterialCardView cardSoundIcon;

    /**
     * View with ID tv_description.
     */
    @NonNull
    public final IranSansLightTextView tvDescription;

    /**
     * View with ID tvTitle.
     */
    @NonNull
    public final IranSansRegularTextView tvTitle;
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Constructors">

    /**
     * Private constructor invoked by the static bind/inflate methods.
     *
     * @param rootView The root view of this layout.
     */
    private LayoutFreeSoundsHintBinding(
            @NonNull MaterialCardView rootView,
            @NonNull AppCompatImageView appCompatImageView,
            @NonNull MaterialCardView cardSoundIcon,
            @NonNull IranSansLightTextView tvDescription,
            @NonNull IranSansRegularTextView tvTitle
    ) {
        this.rootView = rootView;
        this.appCompatImageView = appCompatImageView;
        this.cardSoundIcon = cardSoundIcon;
        this.tvDescription = tvDescription;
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
     * @return A new instance of LayoutFreeSoundsHintBinding.
     */
    @NonNull
    public static LayoutFreeSoundsHintBinding inflate(@NonNull LayoutInflater inflater) {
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
     * @return A new instance of LayoutFreeSoundsHintBinding.
     */
    @NonNull
    public static LayoutFreeSoundsHintBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // parent only supplies LayoutParams here; the view is attached below.
        View root = inflater.inflate(R.layout.layout_free_sounds_hint, parent, false);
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
     * @return A new instance of LayoutFreeSoundsHintBinding.
     */
    @NonNull
    public static LayoutFreeSoundsHintBinding bind(@NonNull View rootView) {
        // Holds the ID of the latest lookup so a failure reports the right view.
        int id;
        missingId: {
            // Lookups search the root's children. If rootView is not a ViewGroup, every lookup
            // fails and the first ID, appCompatImageView, is reported.
            id = R.id.appCompatImageView;
            AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(
                    rootView, id
            );
            if (appCompatImageView == null) {
                break missingId;
            }
            id = R.id.card_sound_icon;
            MaterialCardView cardSoundIcon = ViewBindings.findChildViewById(
                    rootView, id
            );
            if (cardSoundIcon == null) {
                break missingId;
            }
            id = R.id.tv_description;
            IranSansLightTextView tvDescription = ViewBindings.findChildViewById(
                    rootView, id
            );
            if (tvDescription == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            IranSansRegularTextView tvTitle = ViewBindings.findChildViewById(
                    rootView, id
            );
            if (tvTitle == null) {
                break missingId;
            }
            // The cast throws ClassCastException if rootView is not a MaterialCardView.
            return new LayoutFreeSoundsHintBinding(
                    (MaterialCardView) rootView, appCompatImageView, cardSoundIcon,
                    tvDescription, tvTitle
            );
        }
        // A required view was not found; report which one.
        String missingArgument = rootView.getResources().getResourceName(id);
        // The resource name of the failed ID goes into the message.
        throw new NullPointerException("Missing required view with ID: " .concat(missingArgument));
    }
    // </editor-fold>
}
