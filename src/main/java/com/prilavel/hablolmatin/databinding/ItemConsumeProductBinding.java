/*
 * Binds item_consume_product, a LinearLayout root that holds one IranSansRegularRadioButton,
 * rbProducts. Both inflate overloads end in bind, which finds the radio button by id and throws a
 * NullPointerException naming rb_products when it is absent.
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

import com.prilavel.core.customview.customradiobutton.IranSansRegularRadioButton;
import com.prilavel.hablolmatin.R;

public final class ItemConsumeProductBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final IranSansRegularRadioButton rbProducts;

    /**
     * Private; bind is its only caller and passes a rbProducts it has already checked for null.
     */
    private ItemConsumeProductBinding(@NonNull LinearLayout rootView,
            @NonNull IranSansRegularRadioButton rbProducts) {
        this.rootView = rootView;
        this.rbProducts = rbProducts;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemConsumeProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemConsumeProductBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout root is returned, not parent; it is added to parent only when attachToParent
        // is true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.item_consume_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemConsumeProductBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // With a single lookup, any break leaves id at R.id.rb_products, so that is the only id
        // the message can name.
        missingId: {
            id = R.id.rb_products;
            // The cast to the radio button type happens on assignment, so a view of another type
            // under this id throws a ClassCastException instead of reaching the null check.
            IranSansRegularRadioButton rbProducts = ViewBindings.findChildViewById(rootView, id);
            if (rbProducts == null) {
                break missingId;
            }

            // rootView must be a LinearLayout; otherwise this cast throws a ClassCastException
            // even though the lookup succeeded.
            return new ItemConsumeProductBinding((LinearLayout) rootView, rbProducts);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
