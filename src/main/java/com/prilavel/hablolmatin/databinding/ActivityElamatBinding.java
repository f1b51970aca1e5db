/*
 * Binds the activity_elamat layout, a LinearLayout root with one required RecyclerView kept as
 * elamatList. Both inflate overloads end in bind, which throws a NullPointerException naming
 * elamat_list when that child is missing.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;

public final class ActivityElamatBinding implements ViewBinding {

    @NonNull
    public final RecyclerView elamatList;

    @NonNull
    private final LinearLayout rootView;

    private ActivityElamatBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView elamatList) {
        this.rootView = rootView;
        this.elamatList = elamatList;
    }

    @NonNull
    public static ActivityElamatBinding bind(@NonNull View view) {
        // Returns null when no view below the root has elamat_list, which leads to the throw
        // below.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.elamat_list);
        if (recyclerView != null) {
            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new ActivityElamatBinding((LinearLayout) view, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.elamat_list)));
    }

    @NonNull
    public static ActivityElamatBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityElamatBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout params; attachToRoot stays false and attaching happens
        // below.
        View inflate = layoutInflater.inflate(R.layout.activity_elamat, viewGroup, false);
        if (attachToParent) {
            // A true attachToParent with a null viewGroup throws NullPointerException here.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
