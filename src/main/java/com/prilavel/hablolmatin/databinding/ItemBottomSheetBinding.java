/*
 * Binds the item_bottom_sheet layout, whose root is a ConstraintLayout, to its two child views,
 * selectedFi and title. Both inflate overloads end in bind, which looks the two views up in that
 * order and throws a NullPointerException naming the first one that is missing.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customtextview.FontIconTextView;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

public final class ItemBottomSheetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FontIconTextView selectedFi;

    @NonNull
    public final IranSansRegularTextView title;

    /**
     * Private; instances come only from bind, after both lookups have succeeded.
     */
    private ItemBottomSheetBinding(@NonNull ConstraintLayout rootView,
            @NonNull FontIconTextView selectedFi, @NonNull IranSansRegularTextView title) {
        this.rootView = rootView;
        this.selectedFi = selectedFi;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout root even when a parent is
        // given. The optional attach happens next and then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBottomSheetBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // With both views missing, the block ends at the first check, so the message names
        // R.id.selected_fi and never R.id.title.
        missingId: {
            id = R.id.selected_fi;
            FontIconTextView selectedFi = ViewBindings.findChildViewById(rootView, id);
            if (selectedFi == null) {
                break missingId;
            }

            id = R.id.title;
            IranSansRegularTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, so a root of another type throws a
            // ClassCastException only once both children have been found.
            return new ItemBottomSheetBinding((ConstraintLayout) rootView, selectedFi, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
