/*
 * Turns an item_list_video layout into a holder of typed references. inflate creates the view tree
 * and passes it to bind, which resolves thirteen descendants by id in a fixed order. bind then
 * hands them, with the root cast to CardView, to the private constructor. The first id not found
 * ends the lookup and raises an exception naming that id, so a returned instance always has every
 * field set. Callers reach the root through getRoot and the children through the public final
 * fields.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;

public final class ItemListVideoBinding implements ViewBinding {

    /**
     * Held privately and returned by getRoot; it is the same object passed to bind, cast to
     * CardView.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView itemVideoIvFavorite;

    @NonNull
    public final ImageView itemVideoIvImageVideo;

    @NonNull
    public final ImageView itemVideoIvShare;

    @NonNull
    public final RelativeLayout itemVideoLlBottom;

    @NonNull
    public final LinearLayout itemVideoLlBottomLeft;

    @NonNull
    public final RelativeLayout itemVideoLlDetailRoot;

    @NonNull
    public final ProgressBar itemVideoPbProfile;

    @NonNull
    public final RelativeLayout itemVideoRlRootImageLayout;

    @NonNull
    public final RelativeLayout itemVideoRlRootText;

    @NonNull
    public final TextView itemVideoTvDate;

    @NonNull
    public final TextView itemVideoTvDuration;

    @NonNull
    public final TextView itemVideoTvNameVideo;

    @NonNull
    public final TextView temVideoTvSeenNumber;

    /**
     * Private, so bind is the only way in; it stores each reference as given without checking it.
     */
    private ItemListVideoBinding(@NonNull CardView rootView, @NonNull ImageView itemVideoIvFavorite, @NonNull ImageView itemVideoIvImageVideo, @NonNull ImageView itemVideoIvShare, @NonNull RelativeLayout itemVideoLlBottom, @NonNull LinearLayout itemVideoLlBottomLeft, @NonNull RelativeLayout itemVideoLlDetailRoot, @NonNull ProgressBar itemVideoPbProfile, @NonNull RelativeLayout itemVideoRlRootImageLayout, @NonNull RelativeLayout itemVideoRlRootText, @NonNull TextView itemVideoTvDate, @NonNull TextView itemVideoTvDuration, @NonNull TextView itemVideoTvNameVideo, @NonNull TextView temVideoTvSeenNumber) {
        this.rootView = rootView;
        this.itemVideoIvFavorite = itemVideoIvFavorite;
        this.itemVideoIvImageVideo = itemVideoIvImageVideo;
        this.itemVideoIvShare = itemVideoIvShare;
        this.itemVideoLlBottom = itemVideoLlBottom;
        this.itemVideoLlBottomLeft = itemVideoLlBottomLeft;
        this.itemVideoLlDetailRoot = itemVideoLlDetailRoot;
        this.itemVideoPbProfile = itemVideoPbProfile;
        this.itemVideoRlRootImageLayout = itemVideoRlRootImageLayout;
        this.itemVideoRlRootText = itemVideoRlRootText;
        this.itemVideoTvDate = itemVideoTvDate;
        this.itemVideoTvDuration = itemVideoTvDuration;
        this.itemVideoTvNameVideo = itemVideoTvNameVideo;
        this.temVideoTvSeenNumber = temVideoTvSeenNumber;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so layout attributes on the root are not turned into layout params.
     */
    @NonNull
    public static ItemListVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemListVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here even when attaching is wanted. Passing parent still gives the
        // root layout params for that container, and the addView below does the attaching, so
        // inflate returns the root rather than the parent.
        View root = inflater.inflate(R.layout.item_list_video, parent, false);
        // A true flag with a null parent fails with a NullPointerException on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view whose subtree holds the listed ids, such as a row already inflated
     * elsewhere. The root must be a CardView, or the final cast throws ClassCastException.
     */
    @NonNull
    public static ItemListVideoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
// This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Every lookup that returns null breaks out of this labeled block; only a run in which all
        // thirteen lookups succeed reaches the return inside it.
        missingId:
        {
            // id is updated before each lookup so that, after a break, it still holds the id that
            // failed. With item_video_iv_share absent, for example, the first two lookups pass and
            // the message names that third id.
            id = R.id.item_video_iv_favorite;
            // The result type is inferred from the local variable, so a view with this id but a
            // different class throws ClassCastException here rather than returning null.
            ImageView itemVideoIvFavorite = ViewBindings.findChildViewById(rootView, id);
            if (itemVideoIvFavorite == null) {
                break missingId;
            }

            id = R.id.item_video_iv_image_video;
            ImageView itemVideoIvImageVideo = ViewBindings.findChildViewById(rootView, id);
            if (itemVideoIvImageVideo == null) {
                break missingId;
            }

            id = R.id.item_video_iv_share;
            ImageView itemVideoIvShare = ViewBindings.findChildViewById(rootView, id);
            if (itemVideoIvShare == null) {
                break missingId;
            }

            id = R.id.item_video_ll_bottom;
            RelativeLayout itemVideoLlBottom = ViewBindings.findChildViewById(rootView, id);
            if (itemVideoLlBottom == null) {
                break missingId;
            }

            id = R.id.item_video_ll_bottom_left;
            LinearLayout itemVideoLlBottomLeft = ViewBindings.findChildViewById(rootView, id);
            if (itemVideoLlBottomLeft == null) {
                break missingId;
            }

            id = R.id.item_video_ll_detailRoot;
            RelativeLayout itemVideoLlDetailRoot = ViewBindings.findChildViewById(rootView, id);
            if (itemVideoLlDetailRoot == null) {
                break missingId;
            }

            id = R.id.item_video_pb_profile;
            ProgressBar itemVideoPbProfile = ViewBindings.findChildViewById(rootView, id);
            if (itemVideoPbProfile == null) {
                break missingId;
            }

            id = R.id.item_video_rl_root_image_layout;
            RelativeLayout itemVideoRlRootImageLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemVideoRlRootImageLayout == null) {
                break missingId;
            }

            id = R.id.item_video_rl_root_text;
            RelativeLayout itemVideoRlRootText = ViewBindings.findChildViewById(rootView, id);
            if (itemVideoRlRootText == null) {
                break missingId;
            }

            id = R.id.item_video_tv_date;
            TextView itemVideoTvDate = ViewBindings.findChildViewById(rootView, id);
            if (itemVideoTvDate == null) {
                break missingId;
            }

            id = R.id.item_video_tv_duration;
            TextView itemVideoTvDuration = ViewBindings.findChildViewById(rootView, id);
            if (itemVideoTvDuration == null) {
                break missingId;
            }

            id = R.id.item_video_tv_name_video;
            TextView itemVideoTvNameVideo = ViewBindings.findChildViewById(rootView, id);
            if (itemVideoTvNameVideo == null) {
                break missingId;
            }

            id = R.id.tem_video_tv_seen_number;
            TextView temVideoTvSeenNumber = ViewBindings.findChildViewById(rootView, id);
            if (temVideoTvSeenNumber == null) {
                break missingId;
            }

            return new ItemListVideoBinding((CardView) rootView, itemVideoIvFavorite, itemVideoIvImageVideo, itemVideoIvShare, itemVideoLlBottom, itemVideoLlBottomLeft, itemVideoLlDetailRoot, itemVideoPbProfile, itemVideoRlRootImageLayout, itemVideoRlRootText, itemVideoTvDate, itemVideoTvDuration, itemVideoTvNameVideo, temVideoTvSeenNumber);
        }
        // Turns the failing numeric id back into its resource name, in package:type/entry form,
        // for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
