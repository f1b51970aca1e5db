/*
 * Gives typed access to the views of the news_item layout, whose root is a RelativeLayout. inflate
 * builds the tree and hands it to bind. bind resolves nineteen children by id and takes one more
 * field straight from the root, then passes all of them to the private constructor. The first
 * child that cannot be found stops bind with an exception naming that id, so a returned binding is
 * always complete. The same binding can be reused for as long as its view tree lives, since it
 * only caches references.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customcheckbox.CheckBoxCustom;
import com.prilavel.hablolmatin.R;

public final class NewsItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView cardIcon;

    @NonNull
    public final CheckBoxCustom checkId;

    @NonNull
    public final TextView contextTv;

    @NonNull
    public final TextView dateTv;

    @NonNull
    public final ImageView imageNews;

    @NonNull
    public final ImageView imageView13;

    @NonNull
    public final ImageView imageView14;

    @NonNull
    public final FrameLayout imageView1Fl;

    /**
     * Assigned from the root view itself, not from a child lookup, so itemNewsRlRoot == getRoot()
     * always holds.
     */
    @NonNull
    public final RelativeLayout itemNewsRlRoot;

    @NonNull
    public final ImageView ivMessageStatus;

    @NonNull
    public final ImageView ivShareBtn;

    @NonNull
    public final TextView likeTv;

    @NonNull
    public final ConstraintLayout linearLayout6;

    @NonNull
    public final FrameLayout linearLayout7;

    @NonNull
    public final LinearLayout linearLayout8;

    @NonNull
    public final ProgressBar loading1;

    @NonNull
    public final CardView myCard;

    @NonNull
    public final TextView title1Tv;

    @NonNull
    public final TextView title2Tv;

    @NonNull
    public final TextView visitorTv;

    /**
     * Private, so the only way to build one is through bind, after every view has been found.
     */
    private NewsItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cardIcon,
            @NonNull CheckBoxCustom checkId, @NonNull TextView contextTv, @NonNull TextView dateTv,
            @NonNull ImageView imageNews, @NonNull ImageView imageView13,
            @NonNull ImageView imageView14, @NonNull FrameLayout imageView1Fl,
            @NonNull RelativeLayout itemNewsRlRoot, @NonNull ImageView ivMessageStatus,
            @NonNull ImageView ivShareBtn, @NonNull TextView likeTv,
            @NonNull ConstraintLayout linearLayout6, @NonNull FrameLayout linearLayout7,
            @NonNull LinearLayout linearLayout8, @NonNull ProgressBar loading1,
            @NonNull CardView myCard, @NonNull TextView title1Tv, @NonNull TextView title2Tv,
            @NonNull TextView visitorTv) {
        this.rootView = rootView;
        this.cardIcon = cardIcon;
        this.checkId = checkId;
        this.contextTv = contextTv;
        this.dateTv = dateTv;
        this.imageNews = imageNews;
        this.imageView13 = imageView13;
        this.imageView14 = imageView14;
        this.imageView1Fl = imageView1Fl;
        this.itemNewsRlRoot = itemNewsRlRoot;
        this.ivMessageStatus = ivMessageStatus;
        this.ivShareBtn = ivShareBtn;
        this.likeTv = likeTv;
        this.linearLayout6 = linearLayout6;
        this.linearLayout7 = linearLayout7;
        this.linearLayout8 = linearLayout8;
        this.loading1 = loading1;
        this.myCard = myCard;
        this.title1Tv = title1Tv;
        this.title2Tv = title2Tv;
        this.visitorTv = visitorTv;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        // Returns the same RelativeLayout stored as itemNewsRlRoot.
        return rootView;
    }

    @NonNull
    public static NewsItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds an unattached item with no parent layout params; callers attach it themselves.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attachToRoot is false so the returned view
        // is the layout root, not the parent. When attachToParent is true, the addView call needs
        // parent to be non-null.
        View root = inflater.inflate(R.layout.news_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewsItemBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to the error below, reporting its id.
        int id;
        missingId: {
            // Each lookup's result type is taken from its variable, so a view in the layout of a
            // different class fails with ClassCastException at that assignment. For example,
            // linearLayout6 must really be a ConstraintLayout despite its name.
            id = R.id.cardIcon;
            ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
            if (cardIcon == null) {
                break missingId;
            }

            // Layout ids in snake_case become camelCase fields: check_id becomes checkId,
            // context_tv becomes contextTv, and title1_tv becomes title1Tv.
            id = R.id.check_id;
            CheckBoxCustom checkId = ViewBindings.findChildViewById(rootView, id);
            if (checkId == null) {
                break missingId;
            }

            id = R.id.context_tv;
            TextView contextTv = ViewBindings.findChildViewById(rootView, id);
            if (contextTv == null) {
                break missingId;
            }

            id = R.id.dateTv;
            TextView dateTv = ViewBindings.findChildViewById(rootView, id);
            if (dateTv == null) {
                break missingId;
            }

            id = R.id.imageNews;
            ImageView imageNews = ViewBindings.findChildViewById(rootView, id);
            if (imageNews == null) {
                break missingId;
            }

            id = R.id.imageView13;
            ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
            if (imageView13 == null) {
                break missingId;
            }

            id = R.id.imageView14;
            ImageView imageView14 = ViewBindings.findChildViewById(rootView, id);
            if (imageView14 == null) {
                break missingId;
            }

            id = R.id.imageView1Fl;
            FrameLayout imageView1Fl = ViewBindings.findChildViewById(rootView, id);
            if (imageView1Fl == null) {
                break missingId;
            }

            // The root cannot be found with findChildViewById, which looks only below it, so it is
            // cast directly. A root that is not a RelativeLayout fails here with
            // ClassCastException.
            RelativeLayout itemNewsRlRoot = (RelativeLayout) rootView;

            id = R.id.ivMessageStatus;
            ImageView ivMessageStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivMessageStatus == null) {
                break missingId;
            }

            id = R.id.ivShareBtn;
            ImageView ivShareBtn = ViewBindings.findChildViewById(rootView, id);
            if (ivShareBtn == null) {
                break missingId;
            }

            id = R.id.likeTv;
            TextView likeTv = ViewBindings.findChildViewById(rootView, id);
            if (likeTv == null) {
                break missingId;
            }

            // Lookups stay in this order, so the reported id is the first gap. If linearLayout6
            // and myCard are both missing, the message names linearLayout6.
            id = R.id.linearLayout6;
            ConstraintLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout6 == null) {
                break missingId;
            }

            id = R.id.linearLayout7;
            FrameLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout7 == null) {
                break missingId;
            }

            id = R.id.linearLayout8;
            LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout8 == null) {
                break missingId;
            }

            id = R.id.loading1;
            ProgressBar loading1 = ViewBindings.findChildViewById(rootView, id);
            if (loading1 == null) {
                break missingId;
            }

            id = R.id.myCard;
            CardView myCard = ViewBindings.findChildViewById(rootView, id);
            if (myCard == null) {
                break missingId;
            }

            id = R.id.title1_tv;
            TextView title1Tv = ViewBindings.findChildViewById(rootView, id);
            if (title1Tv == null) {
                break missingId;
            }

            id = R.id.title2_tv;
            TextView title2Tv = ViewBindings.findChildViewById(rootView, id);
            if (title2Tv == null) {
                break missingId;
            }

            id = R.id.visitorTv;
            TextView visitorTv = ViewBindings.findChildViewById(rootView, id);
            if (visitorTv == null) {
                break missingId;
            }

            // Reached only when all nineteen lookups succeeded, so no argument is null.
            return new NewsItemBinding((RelativeLayout) rootView, cardIcon, checkId, contextTv,
                    dateTv, imageNews, imageView13, imageView14, imageView1Fl, itemNewsRlRoot,
                    ivMessageStatus, ivShareBtn, likeTv, linearLayout6, linearLayout7, linearLayout8,
                    loading1, myCard, title1Tv, title2Tv, visitorTv);
        }
        // Runs only after a break; getResourceName gives the package-qualified name of the id that
        // failed, e.g. package:id/dateTv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
