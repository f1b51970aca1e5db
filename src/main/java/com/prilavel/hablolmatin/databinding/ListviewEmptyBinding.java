/*
 * Binds the listview_empty layout, which is only a RecyclerView root with no children, exposed
 * both through getRoot and as listviewMain.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prilavel.hablolmatin.R;

public final class ListviewEmptyBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    /**
     * Same RecyclerView instance as rootView; adapters and layout managers set through either
     * reference apply to the one view.
     */
    @NonNull
    public final RecyclerView listviewMain;

    private ListviewEmptyBinding(@NonNull RecyclerView rootView,
            @NonNull RecyclerView listviewMain) {
        this.rootView = rootView;
        this.listviewMain = listviewMain;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static ListviewEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListviewEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.listview_empty, parent, false);
        // Valid only with a non-null parent; a null parent with attachToParent true throws here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListviewEmptyBinding bind(@NonNull View rootView) {
        // Checked explicitly because casting null would not fail and would otherwise yield a
        // binding holding null views.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a RecyclerView throws ClassCastException.
        RecyclerView listviewMain = (RecyclerView) rootView;

        return new ListviewEmptyBinding((RecyclerView) rootView, listviewMain);
    }
}
