/*
 * Binds the popup_tafsir_selection_menu layout, whose root is a LinearLayout holding two
 * LinearLayout children, btnCopy and btnShare. inflate builds the layout and hands its root to
 * bind, which finds both children in that order and only then constructs the binding.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;

public final class PopupTafsirSelectionMenuBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout btnCopy;

    @NonNull
    public final LinearLayout btnShare;

    private PopupTafsirSelectionMenuBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout btnCopy,
            @NonNull LinearLayout btnShare) {
        this.rootView = rootView;
        this.btnCopy = btnCopy;
        this.btnShare = btnShare;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupTafsirSelectionMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupTafsirSelectionMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind receives this layout's root. Attaching happens
        // afterwards by hand when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.popup_tafsir_selection_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupTafsirSelectionMenuBinding bind(@NonNull View rootView) {
        // Looks up each required child; id holds the first one that is missing.
        int id;
        // Lookups run in declaration order and stop at the first miss. If btnCopy exists but
        // btnShare does not, id becomes btnShare and break jumps straight to the throw, whose
        // message carries the resource name in package:id/btnShare form.
        missingId: {
            LinearLayout btnCopy = ViewBindings.findChildViewById(rootView, R.id.btnCopy);
            if (btnCopy != null) {
                LinearLayout btnShare = ViewBindings.findChildViewById(rootView, R.id.btnShare);
                if (btnShare != null) {
                    // The cast fails with ClassCastException if the root is not a LinearLayout.
                    return new PopupTafsirSelectionMenuBinding((LinearLayout) rootView, btnCopy, btnShare);
                }
                id = R.id.btnShare;
                break missingId;
            }
            id = R.id.btnCopy;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
