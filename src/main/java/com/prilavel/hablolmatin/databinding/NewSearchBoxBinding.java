/*
 * Gives typed access to the views of the new_search_box layout. Both inflate overloads build the
 * view tree and pass its root to bind. bind looks up each required child by id in a fixed order
 * and hands the results to the private constructor. If any child is absent, bind throws rather
 * than returning a partial binding, so every public field of a returned instance is non-null.
 * Instances only hold view references and keep no other state.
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

import com.google.android.material.card.MaterialCardView;
import com.prilavel.core.customview.customedittext.IranSansLightEditText;
import com.prilavel.core.customview.customtextview.FontIconTextView;
import com.prilavel.hablolmatin.R;

public final class NewSearchBoxBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialCardView btnMotarjemMofaserList;

    @NonNull
    public final IranSansLightEditText edtSearch;

    @NonNull
    public final FontIconTextView fitvSearchIcon;

    @NonNull
    public final FontIconTextView fontIconTextView64;

    @NonNull
    public final MaterialCardView mcvSearchBox;

    /**
     * Not a separate child: bind fills it by casting the root view, so it is always the object
     * getRoot() returns.
     */
    @NonNull
    public final ConstraintLayout rlSearch;

    @NonNull
    public final View vLine;

    @NonNull
    public final View vLineSearchBox;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private NewSearchBoxBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView btnMotarjemMofaserList, @NonNull IranSansLightEditText edtSearch, @NonNull FontIconTextView fitvSearchIcon, @NonNull FontIconTextView fontIconTextView64, @NonNull MaterialCardView mcvSearchBox, @NonNull ConstraintLayout rlSearch, @NonNull View vLine, @NonNull View vLineSearchBox) {
        this.rootView = rootView;
        this.btnMotarjemMofaserList = btnMotarjemMofaserList;
        this.edtSearch = edtSearch;
        this.fitvSearchIcon = fitvSearchIcon;
        this.fontIconTextView64 = fontIconTextView64;
        this.mcvSearchBox = mcvSearchBox;
        this.rlSearch = rlSearch;
        this.vLine = vLine;
        this.vLineSearchBox = vLineSearchBox;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static NewSearchBoxBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container-specific layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewSearchBoxBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params for the root.
        // Attaching is done by hand on the next lines, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.new_search_box, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewSearchBoxBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to the error below, reporting its id.
        int id;
        missingId: {
            // Lookups run in this order, so only the first missing id is reported; with both
            // edtSearch and vLine absent, the error names edtSearch.
            id = R.id.btnMotarjemMofaserList;
            MaterialCardView btnMotarjemMofaserList = ViewBindings.findChildViewById(rootView, id);
            if (btnMotarjemMofaserList == null) {
                break missingId;
            }

            id = R.id.edtSearch;
            IranSansLightEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
            if (edtSearch == null) {
                break missingId;
            }

            id = R.id.fitvSearchIcon;
            FontIconTextView fitvSearchIcon = ViewBindings.findChildViewById(rootView, id);
            if (fitvSearchIcon == null) {
                break missingId;
            }

            id = R.id.fontIconTextView64;
            FontIconTextView fontIconTextView64 = ViewBindings.findChildViewById(rootView, id);
            if (fontIconTextView64 == null) {
                break missingId;
            }

            id = R.id.mcvSearchBox;
            MaterialCardView mcvSearchBox = ViewBindings.findChildViewById(rootView, id);
            if (mcvSearchBox == null) {
                break missingId;
            }

            // The root is taken by cast, not by findChildViewById, which searches beneath the
            // root. A root that is not a ConstraintLayout ends in a ClassCastException instead of
            // the missing-view error.
            ConstraintLayout rlSearch = (ConstraintLayout) rootView;

            id = R.id.vLine;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            id = R.id.vLineSearchBox;
            View vLineSearchBox = ViewBindings.findChildViewById(rootView, id);
            if (vLineSearchBox == null) {
                break missingId;
            }

            return new NewSearchBoxBinding((ConstraintLayout) rootView, btnMotarjemMofaserList,
                    edtSearch, fitvSearchIcon, fontIconTextView64, mcvSearchBox, rlSearch, vLine,
                    vLineSearchBox);
        }
        // Reached only through a break, with id still holding the missing view's id.
        // getResourceName expands it to a full name such as package:id/edtSearch for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
