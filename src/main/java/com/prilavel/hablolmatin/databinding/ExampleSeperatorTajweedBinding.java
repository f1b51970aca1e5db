/*
 * Binds the example_seperator_tajweed layout: a LinearLayout root with a single required text
 * view, tv_exampel. inflate inflates the layout and passes the root to bind. bind either returns a
 * binding that holds both references or throws a NullPointerException naming the missing id.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.hablolmatin.R;

public final class ExampleSeperatorTajweedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found under R.id.tv_exampel; the field and id keep this spelling, and the lookup uses it as
     * written.
     */
    @NonNull
    public final IranSansMediumTextView tvExampel;

    private ExampleSeperatorTajweedBinding(@NonNull LinearLayout rootView,
            @NonNull IranSansMediumTextView tvExampel) {
        this.rootView = rootView;
        this.tvExampel = tvExampel;
    }

    @NonNull
    public static ExampleSeperatorTajweedBinding bind(@NonNull View view) {
        IranSansMediumTextView tvExampel = (IranSansMediumTextView) ViewBindings.findChildViewById(
                view, R.id.tv_exampel);
        if (tvExampel != null) {
            return new ExampleSeperatorTajweedBinding((LinearLayout) view, tvExampel);
        }
        // With only one required view there is no chain of branches, so the id to report is
        // written directly into the message.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_exampel)));
    }

    @NonNull
    public static ExampleSeperatorTajweedBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ExampleSeperatorTajweedBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false, so the view returned is the LinearLayout root and not
        // viewGroup. When asked, attaching is done by addView below, which needs viewGroup to be
        // non-null.
        View root = layoutInflater.inflate(R.layout.example_seperator_tajweed, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
