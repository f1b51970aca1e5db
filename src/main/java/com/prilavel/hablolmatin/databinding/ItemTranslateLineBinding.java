/*
 * Binds an inflated item_translate_line layout to its single TranslateTextView child, under a
 * FrameLayout root, through the same inflate-then-bind path as the other holders.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;
import com.prilavel.quranShow.translate.ui.view.translate.TranslateTextView;

public final class ItemTranslateLineBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TranslateTextView cvTranslateText;

    private ItemTranslateLineBinding(@NonNull FrameLayout rootView, @NonNull TranslateTextView cvTranslateText) {
        this.rootView = rootView;
        this.cvTranslateText = cvTranslateText;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTranslateLineBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are ignored and the result is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTranslateLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // The parent supplies layout params only; attaching happens by hand, so bind always gets
        // the layout root. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.item_translate_line, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTranslateLineBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // If cv_translate_text is absent, id already holds it, so the exception names this id.
            id = R.id.cv_translate_text;
            TranslateTextView cvTranslateText = ViewBindings.findChildViewById(rootView, id);
            if (cvTranslateText == null) {
                break missingId;
            }

            // Casting throws ClassCastException if the root is not a FrameLayout.
            return new ItemTranslateLineBinding((FrameLayout) rootView, cvTranslateText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
