/*
 * Binds a list_item_child row whose root is a RelativeLayout and exposes three required child
 * views, plus the root itself under the name groupItem. inflate always ends in bind. bind casts
 * the root, then looks up the favorite image, sound image and title text in that order, and stops
 * at the first missing one with a NullPointerException naming its id.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;

public final class ListItemChildBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Same object as rootView: bind assigns both from the one cast root, so it is not a separate
     * child view.
     */
    @NonNull
    public final RelativeLayout groupItem;

    @NonNull
    public final ImageView remindItemFavoriteImage;

    @NonNull
    public final ImageView remindItemSoundImage;

    @NonNull
    public final TextView remindItemTitleText;

    private ListItemChildBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout groupItem, @NonNull ImageView remindItemFavoriteImage,
            @NonNull ImageView remindItemSoundImage, @NonNull TextView remindItemTitleText) {
        this.rootView = rootView;
        this.groupItem = groupItem;
        this.remindItemFavoriteImage = remindItemFavoriteImage;
        this.remindItemSoundImage = remindItemSoundImage;
        this.remindItemTitleText = remindItemTitleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemChildBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so nothing is attached and no parent layout params are
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemChildBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_child, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, since addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemChildBinding bind(@NonNull View rootView) {
        // Done before any lookup, so a root that is not a RelativeLayout throws ClassCastException
        // before any missing view is checked.
        RelativeLayout groupItem = (RelativeLayout) rootView;

        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.remind_item_favorite_image;
            ImageView remindItemFavoriteImage = ViewBindings.findChildViewById(rootView, id);
            if (remindItemFavoriteImage == null) {
                break missingId;
            }

            id = R.id.remind_item_sound_image;
            ImageView remindItemSoundImage = ViewBindings.findChildViewById(rootView, id);
            if (remindItemSoundImage == null) {
                break missingId;
            }

            id = R.id.remind_item_title_text;
            TextView remindItemTitleText = ViewBindings.findChildViewById(rootView, id);
            if (remindItemTitleText == null) {
                break missingId;
            }

            return new ListItemChildBinding((RelativeLayout) rootView, groupItem,
                    remindItemFavoriteImage, remindItemSoundImage, remindItemTitleText);
        }
        // Reached only through a break, with id left at the failed lookup. For example, if the
        // title text is absent, the first two checks pass and the message names
        // remind_item_title_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
