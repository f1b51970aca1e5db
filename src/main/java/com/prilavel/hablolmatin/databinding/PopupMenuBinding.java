/*
 * Binds the views of the popup_menu layout into typed fields. Either inflate creates the layout
 * and passes its root to bind, or bind is given a root that is already inflated. bind casts the
 * root itself to LinearLayout and looks up the one required child, a RecyclerView. A binding is
 * returned only when every field is set; otherwise bind throws.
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

public final class PopupMenuBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout popupMenuLlRoot;

    @NonNull
    public final RecyclerView popupMenuRecycler;

    private PopupMenuBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout popupMenuLlRoot,
            @NonNull RecyclerView popupMenuRecycler) {
        this.rootView = rootView;
        // Holds the same object as rootView, since bind assigns the cast root to both fields.
        this.popupMenuLlRoot = popupMenuLlRoot;
        this.popupMenuRecycler = popupMenuRecycler;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the returned view is the layout's own root rather
        // than the parent, while the parent still supplies layout params. With attachToParent
        // true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.popup_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupMenuBinding bind(@NonNull View rootView) {
        LinearLayout popupMenuLlRoot = (LinearLayout) rootView;

        // Looks up each required child; id holds the first one that is missing.
        int id;
        missingId: {
            RecyclerView popupMenuRecycler = ViewBindings.findChildViewById(rootView, R.id.popupMenuRecycler);
            if (popupMenuRecycler != null) {
                return new PopupMenuBinding((LinearLayout) rootView, popupMenuLlRoot, popupMenuRecycler);
            }
            id = R.id.popupMenuRecycler;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
