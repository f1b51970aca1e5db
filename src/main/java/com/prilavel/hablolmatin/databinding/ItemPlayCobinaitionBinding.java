/*
 * Holds the views of item_play_cobinaition. inflate builds the tree, then bind looks up
 * btn_play_combination_name and fi_lock by id, uses the root itself, cast to ConstraintLayout, as
 * clParent, and calls the private constructor. A missing id makes bind throw with that id's
 * resource name.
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

public final class ItemPlayCobinaitionBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final IranSansMediumTextView btnPlayCombinationName;

    @NonNull
    public final ConstraintLayout clParent;

    @NonNull
    public final FontIconTextView fiLock;

    private ItemPlayCobinaitionBinding(@NonNull ConstraintLayout rootView, @NonNull IranSansMediumTextView btnPlayCombinationName, @NonNull ConstraintLayout clParent, @NonNull FontIconTextView fiLock) {
        this.rootView = rootView;
        this.btnPlayCombinationName = btnPlayCombinationName;
        this.clParent = clParent;
        this.fiLock = fiLock;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPlayCobinaitionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot stays false, so the root is returned with layout params from parent. addView
     * attaches it only when asked, and a true flag with a null parent fails there.
     */
    @NonNull
    public static ItemPlayCobinaitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_play_cobinaition, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPlayCobinaitionBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
// This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The first lookup comes before the root cast, so a missing btn_play_combination_name is
        // reported even if the root is not a ConstraintLayout. Once that view is found, a root of
        // another class throws ClassCastException at the cast.
        missingId:
        {
            id = R.id.btn_play_combination_name;
            IranSansMediumTextView btnPlayCombinationName = ViewBindings.findChildViewById(rootView, id);
            if (btnPlayCombinationName == null) {
                break missingId;
            }

            ConstraintLayout clParent = (ConstraintLayout) rootView;

            id = R.id.fi_lock;
            FontIconTextView fiLock = ViewBindings.findChildViewById(rootView, id);
            if (fiLock == null) {
                break missingId;
            }

            // rootView and clParent are the same object, passed twice.
            return new ItemPlayCobinaitionBinding((ConstraintLayout) rootView, btnPlayCombinationName, clParent, fiLock);
        }
        // id names the lookup that broke out, since it is reassigned just before each search.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
