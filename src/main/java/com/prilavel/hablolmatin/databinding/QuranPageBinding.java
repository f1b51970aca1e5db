/*
 * Binds the quran_page layout: a RelativeLayout root with a FrameLayout, an included layout bound
 * as TajweedcolorBinding, two ImageViews and a RecyclerView. inflate produces the root and hands
 * it to bind. bind resolves the children one after another in a fixed order, nesting each step
 * inside the previous success. Only when all five lookups succeed is the binding built; otherwise
 * the first missing child's id is turned into a resource name and thrown as a
 * NullPointerException.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;

public final class QuranPageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout flTajweedColor;

    @NonNull
    public final TajweedcolorBinding inTajweedColor;

    @NonNull
    public final ImageView ivTileLeft;

    @NonNull
    public final ImageView ivTileRight;

    @NonNull
    public final RelativeLayout rlPage;

    @NonNull
    public final RecyclerView rvQuran;

    private QuranPageBinding(@NonNull RelativeLayout rootView,
                             @NonNull FrameLayout flTajweedColor,
                             @NonNull TajweedcolorBinding inTajweedColor,
                             @NonNull ImageView ivTileLeft,
                             @NonNull ImageView ivTileRight,
                             @NonNull RelativeLayout rlPage,
                             @NonNull RecyclerView rvQuran) {
        this.rootView = rootView;
        this.flTajweedColor = flTajweedColor;
        // Binding of the included layout; its own views are reached through this object.
        this.inTajweedColor = inTajweedColor;
        this.ivTileLeft = ivTileLeft;
        this.ivTileRight = ivTileRight;
        // Same object as rootView, since bind casts the root into both fields.
        this.rlPage = rlPage;
        this.rvQuran = rvQuran;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuranPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuranPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the page root, which bind needs. Attaching
        // by hand afterwards requires a non-null parent.
        View root = inflater.inflate(R.layout.quran_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuranPageBinding bind(@NonNull View rootView) {
        // Looks up each required child; id holds the first one that is missing.
        int id;
        // Checks run in the order fl_tajweedColor, in_tajweedColor, ivTileLeft, ivTileRight,
        // rv_quran. With both tiles present but no RecyclerView, id ends as rv_quran and the
        // message reads "Missing required view with ID:" followed by its package:id/rv_quran name.
        missingId: {
            FrameLayout flTajweedColor = ViewBindings.findChildViewById(rootView, R.id.fl_tajweedColor);
            if (flTajweedColor != null) {
                View __includedId_0 = ViewBindings.findChildViewById(rootView, R.id.in_tajweedColor);
                if (__includedId_0 != null) {
                    // The included view is bound before the remaining lookups, so a failure inside
                    // TajweedcolorBinding.bind propagates from here first.
                    TajweedcolorBinding binding_inTajweedColor = TajweedcolorBinding.bind(__includedId_0);
                    ImageView ivTileLeft = ViewBindings.findChildViewById(rootView, R.id.ivTileLeft);
                    if (ivTileLeft != null) {
                        ImageView ivTileRight = ViewBindings.findChildViewById(rootView, R.id.ivTileRight);
                        if (ivTileRight != null) {
                            // The cast happens only after both tiles are found; a root that is not
                            // a RelativeLayout throws ClassCastException here.
                            RelativeLayout rlPage = (RelativeLayout) rootView;
                            RecyclerView rvQuran = ViewBindings.findChildViewById(rootView, R.id.rv_quran);
                            if (rvQuran != null) {
                                return new QuranPageBinding((RelativeLayout) rootView, flTajweedColor, binding_inTajweedColor, ivTileLeft, ivTileRight, rlPage, rvQuran);
                            }
                            id = R.id.rv_quran;
                        } else {
                            id = R.id.ivTileRight;
                        }
                    } else {
                        id = R.id.ivTileLeft;
                    }
                } else {
                    id = R.id.in_tajweedColor;
                }
            } else {
                id = R.id.fl_tajweedColor;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
