/*
 * Holds typed references to the five children of an inflated item_translator_layout, under a
 * ConstraintLayout root. Either inflate overload inflates without attaching, optionally adds the
 * root to the parent, and hands the root to bind. bind checks each child id in order and stops at
 * the first absent one. It then reports that id by its resource name instead of returning a partly
 * filled holder.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.prilavel.core.customview.customtextview.FontIconTextView;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

public final class ItemTranslatorLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FontIconTextView fiDownload;

    @NonNull
    public final ImageView ivPic;

    @NonNull
    public final MaterialRadioButton rbTranslator;

    @NonNull
    public final IranSansRegularTextView tvTranslatorName;

    /**
     * Declared as plain View, so any view class carrying view_unavailable satisfies the lookup.
     */
    @NonNull
    public final View viewUnavailable;

    private ItemTranslatorLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull FontIconTextView fiDownload, @NonNull ImageView ivPic, @NonNull MaterialRadioButton rbTranslator, @NonNull IranSansRegularTextView tvTranslatorName, @NonNull View viewUnavailable) {
        this.rootView = rootView;
        this.fiDownload = fiDownload;
        this.ivPic = ivPic;
        this.rbTranslator = rbTranslator;
        this.tvTranslatorName = tvTranslatorName;
        this.viewUnavailable = viewUnavailable;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTranslatorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes are ignored and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTranslatorLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Inflating with attach false keeps root as the layout root; the parent only supplies
        // layout params. addView below needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_translator_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTranslatorLayoutBinding bind(@NonNull View rootView) {
        // Lookups run fi_download, iv_pic, rb_translator, tv_translator_name, view_unavailable.
        // For example, if rb_translator is absent, id still holds R.id.rb_translator at the break,
        // so it is reported and the last two ids are never checked.
        int id;
        missingId:
        {
            id = R.id.fi_download;
            FontIconTextView fiDownload = ViewBindings.findChildViewById(rootView, id);
            if (fiDownload == null) {
                break missingId;
            }

            id = R.id.iv_pic;
            ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
            if (ivPic == null) {
                break missingId;
            }

            id = R.id.rb_translator;
            MaterialRadioButton rbTranslator = ViewBindings.findChildViewById(rootView, id);
            if (rbTranslator == null) {
                break missingId;
            }

            id = R.id.tv_translator_name;
            IranSansRegularTextView tvTranslatorName = ViewBindings.findChildViewById(rootView, id);
            if (tvTranslatorName == null) {
                break missingId;
            }

            id = R.id.view_unavailable;
            View viewUnavailable = ViewBindings.findChildViewById(rootView, id);
            if (viewUnavailable == null) {
                break missingId;
            }

            // Only reached when all five children were found; a root that is not a
            // ConstraintLayout fails the cast with ClassCastException.
            return new ItemTranslatorLayoutBinding((ConstraintLayout) rootView, fiDownload, ivPic, rbTranslator,
                    tvTranslatorName, viewUnavailable);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
