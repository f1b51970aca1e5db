/*
 * Binds one row of an image-and-text spinner: a label, an image, a name text and a separator view
 * inside a ConstraintLayout root. inflate creates the row without attaching, attaches it only on
 * request, then delegates to bind. bind looks up each child under the root in turn and builds the
 * binding once all four are present. If any is absent, bind throws a NullPointerException with
 * that view's resource name.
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

import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

public final class ItemImageTextSpinnerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final IranSansRegularTextView itemImageTextSpinnerLabel;

    /**
     * Plain ImageView; no image is set here, so it shows only what the layout declares until the
     * caller assigns one.
     */
    @NonNull
    public final ImageView itemImageTextSpinnerQuaryIv;

    @NonNull
    public final IranSansMediumTextView itemImageTextSpinnerQuaryNameTv;

    /**
     * Typed as View, so only visibility or background changes are possible without a cast.
     */
    @NonNull
    public final View separatorView;

    private ItemImageTextSpinnerBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull IranSansRegularTextView itemImageTextSpinnerLabel,
                                        @NonNull ImageView itemImageTextSpinnerQuaryIv,
                                        @NonNull IranSansMediumTextView itemImageTextSpinnerQuaryNameTv,
                                        @NonNull View separatorView) {
        this.rootView = rootView;
        this.itemImageTextSpinnerLabel = itemImageTextSpinnerLabel;
        this.itemImageTextSpinnerQuaryIv = itemImageTextSpinnerQuaryIv;
        this.itemImageTextSpinnerQuaryNameTv = itemImageTextSpinnerQuaryNameTv;
        this.separatorView = separatorView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemImageTextSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, LayoutInflater cannot build layout params, so the root's layout_*
        // attributes are dropped; spinner rows usually pass the dropdown parent instead.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemImageTextSpinnerBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Passing false keeps the returned view as the row root instead of the parent, which bind
        // relies on.
        View root = inflater.inflate(R.layout.item_image_text_spinner, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemImageTextSpinnerBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId:
        {
            // id is assigned before each lookup so that, after a break, it names the view that
            // failed; only the first absent view in this order is reported.
            id = R.id.item_image_text_spinner_label;
            IranSansRegularTextView itemImageTextSpinnerLabel = ViewBindings.findChildViewById(rootView, id);
            if (itemImageTextSpinnerLabel == null) {
                break missingId;
            }

            id = R.id.item_image_text_spinner_quary_iv;
            // If a view of another class has this id, the assignment throws ClassCastException
            // instead of reaching the null check.
            ImageView itemImageTextSpinnerQuaryIv = ViewBindings.findChildViewById(rootView, id);
            if (itemImageTextSpinnerQuaryIv == null) {
                break missingId;
            }

            id = R.id.item_image_text_spinner_quary_name_tv;
            IranSansMediumTextView itemImageTextSpinnerQuaryNameTv = ViewBindings.findChildViewById(rootView, id);
            if (itemImageTextSpinnerQuaryNameTv == null) {
                break missingId;
            }

            id = R.id.separatorView;
            View separatorView = ViewBindings.findChildViewById(rootView, id);
            if (separatorView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException.
            return new ItemImageTextSpinnerBinding((ConstraintLayout) rootView,
                    itemImageTextSpinnerLabel, itemImageTextSpinnerQuaryIv,
                    itemImageTextSpinnerQuaryNameTv, separatorView);
        }
        // Only reached by a break; getResourceName gives a "package:id/name" string for the
        // failing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
