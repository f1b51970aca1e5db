/*
 * Binds the elamat_temp_row layout, rooted at a LinearLayout, to four children: three TextViews
 * and a divider View. Either inflate method inflates the layout and passes its root to bind. bind
 * checks the four children in a fixed order and throws naming the first missing one.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;

/**
 * Fields are final and filled only by bind through the private constructor.
 */
public final class ElamatTempRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView elamatTempDetailsTv;

    /**
     * Typed as plain View, so any view class under that id satisfies the lookup.
     */
    @NonNull
    public final View elamatTempDivider;

    @NonNull
    public final TextView elamatTempHeaderPartTv;

    @NonNull
    public final TextView elamatTempTitleTv;

    private ElamatTempRowBinding(@NonNull LinearLayout rootView,
            @NonNull TextView elamatTempDetailsTv, @NonNull View elamatTempDivider,
            @NonNull TextView elamatTempHeaderPartTv, @NonNull TextView elamatTempTitleTv) {
        this.rootView = rootView;
        this.elamatTempDetailsTv = elamatTempDetailsTv;
        this.elamatTempDivider = elamatTempDivider;
        this.elamatTempHeaderPartTv = elamatTempHeaderPartTv;
        this.elamatTempTitleTv = elamatTempTitleTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ElamatTempRowBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment: the root is inflated on its own.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ElamatTempRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind always receives the layout root; attachToParent true needs a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.elamat_temp_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ElamatTempRowBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by resource name.
        int id;
        // Example: if only elamat_temp_title_tv is missing, the first three lookups succeed, and
        // the last break leaves id at R.id.elamat_temp_title_tv, so the message names that view.
        missingId: {
            id = R.id.elamat_temp_details_tv;
            TextView elamatTempDetailsTv = ViewBindings.findChildViewById(rootView, id);
            if (elamatTempDetailsTv == null) {
                break missingId;
            }

            id = R.id.elamat_temp_divider;
            View elamatTempDivider = ViewBindings.findChildViewById(rootView, id);
            if (elamatTempDivider == null) {
                break missingId;
            }

            id = R.id.elamat_temp_header_part_tv;
            TextView elamatTempHeaderPartTv = ViewBindings.findChildViewById(rootView, id);
            if (elamatTempHeaderPartTv == null) {
                break missingId;
            }

            id = R.id.elamat_temp_title_tv;
            TextView elamatTempTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (elamatTempTitleTv == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or the cast throws ClassCastException.
            return new ElamatTempRowBinding((LinearLayout) rootView, elamatTempDetailsTv,
                    elamatTempDivider, elamatTempHeaderPartTv, elamatTempTitleTv);
        }
        // The numeric id is turned into its package:type/entry name so the message says which
        // child is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
