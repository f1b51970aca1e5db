/*
 * Binds the base_fragment_container layout, whose LinearLayout root is exposed both as the root
 * and as llMain, alongside a single FrameLayout child found by id. bind throws if that child is
 * absent and otherwise builds the holder.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.R;

public final class BaseFragmentContainerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout container;

    /**
     * The same object as rootView, since bind casts the root for both.
     */
    @NonNull
    public final LinearLayout llMain;

    private BaseFragmentContainerBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout container, @NonNull LinearLayout llMain) {
        this.rootView = rootView;
        this.container = container;
        this.llMain = llMain;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseFragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseFragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Written with the fully qualified app R because the plain R imported here is the material
        // library's. attachToRoot stays false so bind receives the layout root.
        View root = inflater.inflate(com.prilavel.hablolmatin.R.layout.base_fragment_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseFragmentContainerBinding bind(@NonNull View rootView) {
        int id;
        // A missing view breaks out so its resource name can be reported.
        missingId: {
            // container is looked up with the material library's R.id constant, and bind throws if
            // no child carries that id.
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            LinearLayout llMain = (LinearLayout) rootView;

            return new BaseFragmentContainerBinding((LinearLayout) rootView, container, llMain);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
