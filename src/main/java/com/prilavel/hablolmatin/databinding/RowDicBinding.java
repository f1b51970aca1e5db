/*
 * Binds the row_dic layout: a LinearLayout root with two TextViews and an ImageView. inflate
 * creates the root and hands it to bind. bind resolves ayeh_label, dic_tv and word_tv in that
 * order and constructs the binding only when all three exist.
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

import com.prilavel.hablolmatin.R;

public final class RowDicBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView ayehLabel;

    @NonNull
    public final TextView dicTv;

    @NonNull
    public final ImageView wordTv;

    private RowDicBinding(@NonNull LinearLayout rootView,
            @NonNull TextView ayehLabel,
            @NonNull TextView dicTv,
            @NonNull ImageView wordTv) {
        this.rootView = rootView;
        this.ayehLabel = ayehLabel;
        this.dicTv = dicTv;
        // Typed as ImageView to match the view found under id word_tv, so code using this field
        // gets an ImageView, not a text view.
        this.wordTv = wordTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowDicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowDicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind receives the row root. With attachToParent true, the
        // parent must be non-null for addView.
        View root = inflater.inflate(R.layout.row_dic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowDicBinding bind(@NonNull View rootView) {
        // Looks up each required child; id holds the first one that is missing.
        int id;
        // Nested checks record the first missing child. If ayeh_label is absent, id is ayeh_label
        // and the other two are never searched; if only word_tv is absent, id is word_tv.
        missingId: {
            TextView ayehLabel = ViewBindings.findChildViewById(rootView, R.id.ayeh_label);
            if (ayehLabel != null) {
                TextView dicTv = ViewBindings.findChildViewById(rootView, R.id.dic_tv);
                if (dicTv != null) {
                    ImageView wordTv = ViewBindings.findChildViewById(rootView, R.id.word_tv);
                    if (wordTv != null) {
                        // The root is cast only on success; a root of another type throws
                        // ClassCastException instead of the missing-view error.
                        return new RowDicBinding((LinearLayout) rootView, ayehLabel, dicTv, wordTv);
                    }
                    id = R.id.word_tv;
                } else {
                    id = R.id.dic_tv;
                }
            } else {
                id = R.id.ayeh_label;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
