/*
 * Binds the radiobtn_layer layout: a ConstraintLayout root with a TextView label and a
 * RadioButton. inflate creates the root and gives it to bind. bind looks up label, then sc_rb, and
 * builds the binding only if both exist; otherwise it throws with the first missing id.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;

public final class RadiobtnLayerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView label;

    @NonNull
    public final RadioButton scRb;

    @NonNull
    public final ConstraintLayout topLayout;

    private RadiobtnLayerBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView label,
            @NonNull RadioButton scRb,
            @NonNull ConstraintLayout topLayout) {
        this.rootView = rootView;
        this.label = label;
        this.scRb = scRb;
        // Same object as rootView; bind assigns the cast root to both fields.
        this.topLayout = topLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RadiobtnLayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RadiobtnLayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind gets the layout root rather than the parent. attachToParent
        // true needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.radiobtn_layer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RadiobtnLayerBinding bind(@NonNull View rootView) {
        // Looks up each required child; id holds the first one that is missing.
        int id;
        // If label is missing, sc_rb is never looked up and id is label; if only sc_rb is missing,
        // id is sc_rb. getResourceName then turns that id into a package:id/name string for the
        // message.
        missingId: {
            TextView label = ViewBindings.findChildViewById(rootView, R.id.label);
            if (label != null) {
                RadioButton scRb = ViewBindings.findChildViewById(rootView, R.id.sc_rb);
                if (scRb != null) {
                    // The root cast happens only after both children are found, so a missing child
                    // is reported before a wrong root type could raise ClassCastException.
                    ConstraintLayout topLayout = (ConstraintLayout) rootView;
                    return new RadiobtnLayerBinding((ConstraintLayout) rootView, label, scRb, topLayout);
                }
                id = R.id.sc_rb;
            } else {
                id = R.id.label;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
