/*
 * Binds the item layout for a single aye result row and exposes its card, left-arrow icon, child
 * container and aye-number text as typed fields. The inflate overloads inflate
 * item_font_quran_result_aye without attaching, optionally add the root to the parent, and hand it
 * to bind. bind returns a new instance only when all four children are found under the root;
 * otherwise it throws a NullPointerException carrying the resource name of the first one it could
 * not find.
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

import com.google.android.material.card.MaterialCardView;
import com.prilavel.core.customview.customtextview.FontIconTextView;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

public final class ItemFontQuranResultAyeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MaterialCardView cvResult;

    @NonNull
    public final FontIconTextView fiArrowLeft;

    @NonNull
    public final LinearLayout llItemChild;

    @NonNull
    public final IranSansRegularTextView tvAyeNumber;

    private ItemFontQuranResultAyeBinding(@NonNull FrameLayout rootView,
                                          @NonNull MaterialCardView cvResult, @NonNull FontIconTextView fiArrowLeft,
                                          @NonNull LinearLayout llItemChild,
                                          @NonNull IranSansRegularTextView tvAyeNumber) {
        this.rootView = rootView;
        this.cvResult = cvResult;
        this.fiArrowLeft = fiArrowLeft;
        this.llItemChild = llItemChild;
        this.tvAyeNumber = tvAyeNumber;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFontQuranResultAyeBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_* attributes are dropped; prefer the
        // three-argument form with the RecyclerView as parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFontQuranResultAyeBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        // attachToRoot stays false here so the returned view is the item root, not the parent;
        // attaching happens separately below.
        View root = inflater.inflate(R.layout.item_font_quran_result_aye, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFontQuranResultAyeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId:
        {
            // cv_result is also looked up by ItemFontElvoLioResultBinding, but findChildViewById
            // only searches below the root it is given, so each binding finds the card in its own
            // layout.
            id = R.id.cv_result;
            MaterialCardView cvResult = ViewBindings.findChildViewById(rootView, id);
            if (cvResult == null) {
                break missingId;
            }

            id = R.id.fi_arrow_left;
            FontIconTextView fiArrowLeft = ViewBindings.findChildViewById(rootView, id);
            if (fiArrowLeft == null) {
                break missingId;
            }

            id = R.id.ll_item_child;
            LinearLayout llItemChild = ViewBindings.findChildViewById(rootView, id);
            if (llItemChild == null) {
                break missingId;
            }

            id = R.id.tv_aye_number;
            IranSansRegularTextView tvAyeNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvAyeNumber == null) {
                break missingId;
            }

            // The root must be a FrameLayout; any other root type throws ClassCastException here
            // rather than the missing-view error below.
            return new ItemFontQuranResultAyeBinding((FrameLayout) rootView, cvResult, fiArrowLeft,
                    llItemChild, tvAyeNumber);
        }
        // id holds the last id tried, which is the one whose lookup returned null, so the message
        // names exactly that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
