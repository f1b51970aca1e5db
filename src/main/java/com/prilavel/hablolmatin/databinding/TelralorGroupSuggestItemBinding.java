/*
 * Connects the card layout R.layout.telralor_group_suggest_item to thirteen typed fields: nine
 * TextViews, three ImageViews and one LinearLayout. inflate builds the card and passes it to bind.
 * bind checks each id in turn and calls the private constructor only when none is missing. The
 * layout's top element must be the card, because bind casts the root to CardView. Once built,
 * callers fill and read the views through the fields with no further lookups.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;

/**
 * Holds the views of R.layout.telralor_group_suggest_item, whose root is a CardView. The constructor
 * is private, so a partly filled instance cannot exist.
 */
public final class TelralorGroupSuggestItemBinding implements ViewBinding {
    /**
     * The CardView that bind was given, returned by getRoot so callers can add or recycle the
     * whole card.
     */
    @NonNull
    private final CardView rootView;

    /**
     * This class only holds references to these views. It sets no text, images or listeners on any
     * of them.
     */
    @NonNull
    public final TextView statusServer;

    @NonNull
    public final ImageView suggestIvLike;

    @NonNull
    public final ImageView suggestTelralorIvFave;

    @NonNull
    public final ImageView suggestTelralorIvShare;

    @NonNull
    public final TextView suggestTelralorTvDate;

    @NonNull
    public final TextView suggestTelralorTvLikeNum;

    @NonNull
    public final TextView suggestTelralorTvReadpagesNum;

    @NonNull
    public final TextView suggestTelralorTvTitle;

    @NonNull
    public final TextView suggestTelralorTvUsername;

    @NonNull
    public final LinearLayout suggestLikeLinear;

    @NonNull
    public final TextView suggestTvPartners;

    @NonNull
    public final TextView suggestTvPartnersNum;

    @NonNull
    public final TextView suggestTvReadpages;

    /**
     * Assigns the root and the thirteen lookups in parameter order. Nine of the parameters share
     * the TextView type, so swapping two of them in the call from bind would still compile and
     * quietly bind the wrong views.
     */
    private TelralorGroupSuggestItemBinding(@NonNull CardView rootView, @NonNull TextView statusServer,
            @NonNull ImageView suggestIvLike, @NonNull ImageView suggestTelralorIvFave,
            @NonNull ImageView suggestTelralorIvShare, @NonNull TextView suggestTelralorTvDate,
            @NonNull TextView suggestTelralorTvLikeNum, @NonNull TextView suggestTelralorTvReadpagesNum,
            @NonNull TextView suggestTelralorTvTitle, @NonNull TextView suggestTelralorTvUsername,
            @NonNull LinearLayout suggestLikeLinear, @NonNull TextView suggestTvPartners,
            @NonNull TextView suggestTvPartnersNum, @NonNull TextView suggestTvReadpages) {
        this.rootView = rootView;
        this.statusServer = statusServer;
        this.suggestIvLike = suggestIvLike;
        this.suggestTelralorIvFave = suggestTelralorIvFave;
        this.suggestTelralorIvShare = suggestTelralorIvShare;
        this.suggestTelralorTvDate = suggestTelralorTvDate;
        this.suggestTelralorTvLikeNum = suggestTelralorTvLikeNum;
        this.suggestTelralorTvReadpagesNum = suggestTelralorTvReadpagesNum;
        this.suggestTelralorTvTitle = suggestTelralorTvTitle;
        this.suggestTelralorTvUsername = suggestTelralorTvUsername;
        this.suggestLikeLinear = suggestLikeLinear;
        this.suggestTvPartners = suggestTvPartners;
        this.suggestTvPartnersNum = suggestTvPartnersNum;
        this.suggestTvReadpages = suggestTvReadpages;
    }

    /**
     * Returns the card root typed as CardView rather than View, so callers can use CardView
     * methods without a cast.
     */
    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attach. The card's layout_ attributes then have no
     * parent to build params from.
     */
    @NonNull
    public static TelralorGroupSuggestItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes parent so the card gets layout params for it, but always inflates detached. When
     * attachToParent is true, the card is appended with addView, which needs a non-null parent.
     * Example: inflate(inflater, recycler, false) returns a card sized for recycler but not yet
     * added to it.
     */
    @NonNull
    public static TelralorGroupSuggestItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.telralor_group_suggest_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the ids from status_server to suggest_tv_readpages in the constructor's parameter
     * order. The first null ends the block while id still holds that lookup's id.
     */
    @NonNull
    public static TelralorGroupSuggestItemBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.status_server;
            // The lookup searches under rootView. The variable's type is applied on assignment, so
            // a view of another class under this id throws ClassCastException here instead of
            // yielding null.
            TextView statusServer = ViewBindings.findChildViewById(rootView, id);
            if (statusServer == null) {
                break missingId;
            }

            id = R.id.suggest_iv_like;
            ImageView suggestIvLike = ViewBindings.findChildViewById(rootView, id);
            if (suggestIvLike == null) {
                break missingId;
            }

            id = R.id.suggest_telralor_iv_fave;
            ImageView suggestTelralorIvFave = ViewBindings.findChildViewById(rootView, id);
            if (suggestTelralorIvFave == null) {
                break missingId;
            }

            id = R.id.suggest_telralor_iv_share;
            ImageView suggestTelralorIvShare = ViewBindings.findChildViewById(rootView, id);
            if (suggestTelralorIvShare == null) {
                break missingId;
            }

            id = R.id.suggest_telralor_tv_date;
            TextView suggestTelralorTvDate = ViewBindings.findChildViewById(rootView, id);
            if (suggestTelralorTvDate == null) {
                break missingId;
            }

            id = R.id.suggest_telralor_tv_like_num;
            TextView suggestTelralorTvLikeNum = ViewBindings.findChildViewById(rootView, id);
            if (suggestTelralorTvLikeNum == null) {
                break missingId;
            }

            id = R.id.suggest_telralor_tv_readpages_num;
            TextView suggestTelralorTvReadpagesNum = ViewBindings.findChildViewById(rootView, id);
            if (suggestTelralorTvReadpagesNum == null) {
                break missingId;
            }

            id = R.id.suggest_telralor_tv_title;
            TextView suggestTelralorTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (suggestTelralorTvTitle == null) {
                break missingId;
            }

            id = R.id.suggest_telralor_tv_username;
            TextView suggestTelralorTvUsername = ViewBindings.findChildViewById(rootView, id);
            if (suggestTelralorTvUsername == null) {
                break missingId;
            }

            id = R.id.suggest_like_linear;
            LinearLayout suggestLikeLinear = ViewBindings.findChildViewById(rootView, id);
            if (suggestLikeLinear == null) {
                break missingId;
            }

            id = R.id.suggest_tv_partners;
            TextView suggestTvPartners = ViewBindings.findChildViewById(rootView, id);
            if (suggestTvPartners == null) {
                break missingId;
            }

            id = R.id.suggest_tv_partners_num;
            TextView suggestTvPartnersNum = ViewBindings.findChildViewById(rootView, id);
            if (suggestTvPartnersNum == null) {
                break missingId;
            }

            id = R.id.suggest_tv_readpages;
            TextView suggestTvReadpages = ViewBindings.findChildViewById(rootView, id);
            if (suggestTvReadpages == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeeded. A layout whose top element is not
            // a CardView fails at this cast.
            return new TelralorGroupSuggestItemBinding((CardView) rootView, statusServer, suggestIvLike,
                    suggestTelralorIvFave, suggestTelralorIvShare, suggestTelralorTvDate,
                    suggestTelralorTvLikeNum, suggestTelralorTvReadpagesNum, suggestTelralorTvTitle,
                    suggestTelralorTvUsername, suggestLikeLinear, suggestTvPartners,
                    suggestTvPartnersNum, suggestTvReadpages);
        }
        // Gives the message the id's full resource name. Example: if suggest_like_linear is
        // absent, the first nine lookups succeed, the tenth breaks out, and the message ends in
        // id/suggest_like_linear.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
