/*
 * Wraps item_quick_setting_sound. inflate creates the tree, and bind resolves an ImageView, an
 * IranSansRegularTextView and a FontIconTextView by id, then uses the root, cast to
 * ConstraintLayout, as parentCl before calling the private constructor. The first id not found
 * stops bind with an exception naming it, so returned instances carry no null field.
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

import com.prilavel.core.customview.customtextview.FontIconTextView;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

public final class ItemQuickSettingSoundBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView contentImageLl;

    @NonNull
    public final IranSansRegularTextView contentTitleLl;

    @NonNull
    public final FontIconTextView lockFi;

    /**
     * The root itself, identical to rootView.
     */
    @NonNull
    public final ConstraintLayout parentCl;

    private ItemQuickSettingSoundBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView contentImageLl, @NonNull IranSansRegularTextView contentTitleLl, @NonNull FontIconTextView lockFi, @NonNull ConstraintLayout parentCl) {
        this.rootView = rootView;
        this.contentImageLl = contentImageLl;
        this.contentTitleLl = contentTitleLl;
        this.lockFi = lockFi;
        this.parentCl = parentCl;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemQuickSettingSoundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating against parent without attaching gives the root layout params for that parent. The
     * addView below attaches it when attachToParent is true, which needs parent to be non-null.
     */
    @NonNull
    public static ItemQuickSettingSoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_quick_setting_sound, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemQuickSettingSoundBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
// This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run in declared order and each null breaks out. The root cast comes last, so a
        // root of the wrong class is only detected when all three ids are present.
        missingId:
        {
            id = R.id.content_image_ll;
            ImageView contentImageLl = ViewBindings.findChildViewById(rootView, id);
            if (contentImageLl == null) {
                break missingId;
            }

            // The inferred target type means a content_title_ll view of another class throws
            // ClassCastException instead of breaking out.
            id = R.id.content_title_ll;
            IranSansRegularTextView contentTitleLl = ViewBindings.findChildViewById(rootView, id);
            if (contentTitleLl == null) {
                break missingId;
            }

            id = R.id.lock_fi;
            FontIconTextView lockFi = ViewBindings.findChildViewById(rootView, id);
            if (lockFi == null) {
                break missingId;
            }

            ConstraintLayout parentCl = (ConstraintLayout) rootView;

            return new ItemQuickSettingSoundBinding((ConstraintLayout) rootView, contentImageLl, contentTitleLl, lockFi, parentCl);
        }
        // id holds the last id assigned, which is the one whose lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
