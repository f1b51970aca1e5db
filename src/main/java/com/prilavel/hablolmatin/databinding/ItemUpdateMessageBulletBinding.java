/*
 * Binds an inflated item_update_message_bullet layout, whose root is a LinearLayout, to its one
 * text child tv_message. Callers get the holder from inflate or bind, since the constructor is
 * private.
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

import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

public final class ItemUpdateMessageBulletBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final IranSansRegularTextView tvMessage;

    private ItemUpdateMessageBulletBinding(@NonNull LinearLayout rootView,
                                           @NonNull IranSansRegularTextView tvMessage) {
        this.rootView = rootView;
        this.tvMessage = tvMessage;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUpdateMessageBulletBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root's layout_ attributes ignored and the view detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUpdateMessageBulletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // Attaching is done after inflation, not by the inflater, so bind receives the layout root
        // either way. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_update_message_bullet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUpdateMessageBulletBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The id is stored first so a failed lookup leaves tv_message in id for the error
            // message.
            id = R.id.tv_message;
            IranSansRegularTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            // ClassCastException results if the layout root is not a LinearLayout.
            return new ItemUpdateMessageBulletBinding((LinearLayout) rootView, tvMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
