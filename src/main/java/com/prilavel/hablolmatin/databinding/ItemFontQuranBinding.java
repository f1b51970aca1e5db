/*
 * Binds item_font_quran, a RelativeLayout root that also serves as the llBackground view, plus
 * three text views: tvArabicContent, tvErab and tvTranslateContent. bind casts the root first,
 * then looks up the three text views by id in that order. It throws a NullPointerException naming
 * the first one that is missing.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

public final class ItemFontQuranBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The same object as rootView; bind takes it from the root by a cast, not by an id lookup.
     */
    @NonNull
    public final RelativeLayout llBackground;

    @NonNull
    public final TextView tvArabicContent;

    @NonNull
    public final TextView tvErab;

    @NonNull
    public final IranSansRegularTextView tvTranslateContent;

    /**
     * Private; bind is its only caller, and it passes the root twice, as rootView and as
     * llBackground.
     */
    private ItemFontQuranBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout llBackground, @NonNull TextView tvArabicContent,
            @NonNull TextView tvErab, @NonNull IranSansRegularTextView tvTranslateContent) {
        this.rootView = rootView;
        this.llBackground = llBackground;
        this.tvArabicContent = tvArabicContent;
        this.tvErab = tvErab;
        this.tvTranslateContent = tvTranslateContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFontQuranBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFontQuranBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the RelativeLayout root, not parent. With attachToParent true, the root is added
        // to parent, which must then be non-null.
        View root = inflater.inflate(R.layout.item_font_quran, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFontQuranBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // This cast runs before any id is assigned or searched, so a root that is not a
            // RelativeLayout throws a ClassCastException before any missing child could be
            // reported.
            RelativeLayout llBackground = (RelativeLayout) rootView;

            // This is the first assignment to id in the block, and every break below follows an
            // assignment, so id is always set when the message is built.
            id = R.id.tv_arabicContent;
            TextView tvArabicContent = ViewBindings.findChildViewById(rootView, id);
            if (tvArabicContent == null) {
                break missingId;
            }

            id = R.id.tv_erab;
            TextView tvErab = ViewBindings.findChildViewById(rootView, id);
            if (tvErab == null) {
                break missingId;
            }

            id = R.id.tv_translateContent;
            IranSansRegularTextView tvTranslateContent = ViewBindings.findChildViewById(rootView, id);
            if (tvTranslateContent == null) {
                break missingId;
            }

            // Both root arguments are the same RelativeLayout, already checked by the cast at the
            // top of the block.
            return new ItemFontQuranBinding((RelativeLayout) rootView, llBackground,
                    tvArabicContent, tvErab, tvTranslateContent);
        }
        // Reached only through a break; the message names the first of the three text views that
        // was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
