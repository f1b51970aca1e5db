/*
 * Binds the toolbar_public_new layout, a ConstraintLayout toolbar with a back icon, three numbered
 * icons, a search icon, a title and an included search header. inflate creates the layout and
 * calls bind. bind checks the children in order, wraps the included header in its own
 * SearchBoxHeaderBinding, and returns the object only when every view exists. Otherwise it throws
 * an exception naming the first missing id.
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

import com.prilavel.core.customview.customtextview.FontIconTextView;
import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.hablolmatin.R;

public final class ToolbarPublicNewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FontIconTextView backFI;

    /**
     * Same object as rootView: bind casts the root rather than searching for a child with this id.
     */
    @NonNull
    public final ConstraintLayout clToolbarParent;

    @NonNull
    public final FontIconTextView firstIcon;

    /**
     * Holds a nested binding instead of a view, so the header's own children are reached through
     * this object.
     */
    @NonNull
    public final SearchBoxHeaderBinding inSearchHeader;

    @NonNull
    public final FontIconTextView searchIcon;

    @NonNull
    public final FontIconTextView secondIcon;

    @NonNull
    public final FontIconTextView thirdIcon;

    @NonNull
    public final IranSansMediumTextView titleTV;

    private ToolbarPublicNewBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull FontIconTextView backFI,
                                    @NonNull ConstraintLayout clToolbarParent,
                                    @NonNull FontIconTextView firstIcon,
                                    @NonNull SearchBoxHeaderBinding inSearchHeader,
                                    @NonNull FontIconTextView searchIcon,
                                    @NonNull FontIconTextView secondIcon,
                                    @NonNull FontIconTextView thirdIcon,
                                    @NonNull IranSansMediumTextView titleTV) {
        this.rootView = rootView;
        this.backFI = backFI;
        this.clToolbarParent = clToolbarParent;
        this.firstIcon = firstIcon;
        this.inSearchHeader = inSearchHeader;
        this.searchIcon = searchIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.titleTV = titleTV;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarPublicNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarPublicNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the returned view is the toolbar root that bind expects,
        // not parent.
        View root = inflater.inflate(R.layout.toolbar_public_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarPublicNewBinding bind(@NonNull View rootView) {

        int id = R.id.backFI;
        FontIconTextView backFI = (FontIconTextView) ViewBindings.findChildViewById(rootView, id);

        if (backFI != null) {
            // Cast only after backFI is found; a root that is not a ConstraintLayout throws
            // ClassCastException here, before the other lookups run.
            ConstraintLayout clToolbarParent = (ConstraintLayout) rootView;

            id = R.id.firstIcon;
            FontIconTextView firstIcon = (FontIconTextView) ViewBindings.findChildViewById(rootView, id);

            if (firstIcon != null) {
                id = R.id.inSearchHeader;
                // Left as a plain View, because its typed access comes from the nested binding
                // built next.
                View inSearchHeader = ViewBindings.findChildViewById(rootView, id);

                if (inSearchHeader != null) {
                    // Runs before searchIcon is looked up, so any exception from this call
                    // propagates out of bind before the remaining ids are checked.
                    SearchBoxHeaderBinding binding_inSearchHeader = SearchBoxHeaderBinding.bind(inSearchHeader);
                    id = R.id.searchIcon;
                    FontIconTextView searchIcon = (FontIconTextView) ViewBindings.findChildViewById(rootView, id);

                    if (searchIcon != null) {
                        id = R.id.secondIcon;
                        FontIconTextView secondIcon = (FontIconTextView) ViewBindings.findChildViewById(rootView, id);

                        if (secondIcon != null) {
                            id = R.id.thirdIcon;
                            FontIconTextView thirdIcon = (FontIconTextView) ViewBindings.findChildViewById(rootView, id);

                            if (thirdIcon != null) {
                                id = R.id.titleTV;
                                IranSansMediumTextView titleTV = (IranSansMediumTextView) ViewBindings.findChildViewById(rootView, id);

                                if (titleTV != null) {
                                    // The root is passed twice, as rootView and as
                                    // clToolbarParent, so getRoot and the field give the same
                                    // view.
                                    return new ToolbarPublicNewBinding((ConstraintLayout) rootView,
                                                                       backFI,
                                                                       clToolbarParent,
                                                                       firstIcon,
                                                                       binding_inSearchHeader,
                                                                       searchIcon,
                                                                       secondIcon,
                                                                       thirdIcon,
                                                                       titleTV);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if backFI, firstIcon and inSearchHeader are found but searchIcon is absent,
        // id holds R.id.searchIcon and the message names it; secondIcon, thirdIcon and titleTV are
        // not checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
