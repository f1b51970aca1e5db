/*
 * Binds a list_item_row_layout_rtl row: a LinearLayout root holding a custom check box, an image
 * and a title text, all three required. inflate delegates to bind, which resolves them in that
 * order. bind stops with a NullPointerException naming the first missing id, or else casts the
 * root and wraps the views.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customcheckbox.CheckBoxCustom;
import com.prilavel.hablolmatin.R;

public final class ListItemRowLayoutRtlBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The id chWord is camel-case, so the layout must use that exact spelling or bind fails on the
     * first lookup.
     */
    @NonNull
    public final CheckBoxCustom chWord;

    @NonNull
    public final ImageView ivWord;

    @NonNull
    public final TextView title;

    private ListItemRowLayoutRtlBinding(@NonNull LinearLayout rootView,
            @NonNull CheckBoxCustom chWord, @NonNull ImageView ivWord, @NonNull TextView title) {
        this.rootView = rootView;
        this.chWord = chWord;
        this.ivWord = ivWord;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemRowLayoutRtlBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so the root is neither attached nor given parent
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemRowLayoutRtlBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_row_layout_rtl, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemRowLayoutRtlBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // A null from any lookup leaves this block early; the constructor call inside runs only
        // when all three children exist.
        missingId: {
            id = R.id.chWord;
            CheckBoxCustom chWord = ViewBindings.findChildViewById(rootView, id);
            if (chWord == null) {
                break missingId;
            }

            id = R.id.iv_word;
            ImageView ivWord = ViewBindings.findChildViewById(rootView, id);
            if (ivWord == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ListItemRowLayoutRtlBinding((LinearLayout) rootView, chWord, ivWord, title);
        }
        // For example, if only iv_word is missing, chWord passes, id is set to iv_word's id and
        // the message names it; title is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
