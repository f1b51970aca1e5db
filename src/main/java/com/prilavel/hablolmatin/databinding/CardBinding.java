/*
 * Binds the card layout to typed view references. inflate builds the view tree, bind looks up each
 * required view by id and stops at the first one missing, and the private constructor stores the
 * found views in final fields. Callers either inflate a new card or bind an existing root, then
 * read the public fields directly. A missing view fails the whole bind with a NullPointerException
 * naming that view's id.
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

/**
 * One field per view the card layout must contain; every field is final and set once, so a binding
 * never changes after bind returns.
 */
public final class CardBinding implements ViewBinding {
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
     * Not looked up by id: bind assigns the root view itself here, so this field and getRoot()
     * return the same RelativeLayout.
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

    private CardBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cardIcon,
                        @NonNull CheckBoxCustom checkId, @NonNull TextView contextTv,
                        @NonNull TextView dateTv, @NonNull ImageView imageNews,
                        @NonNull ImageView imageView13, @NonNull ImageView imageView14,
                        @NonNull FrameLayout imageView1Fl, @NonNull RelativeLayout itemNewsRlRoot,
                        @NonNull ImageView ivMessageStatus, @NonNull ImageView ivShareBtn,
                        @NonNull TextView likeTv, @NonNull ConstraintLayout linearLayout6,
                        @NonNull FrameLayout linearLayout7, @NonNull LinearLayout linearLayout8,
                        @NonNull ProgressBar loading1, @NonNull CardView myCard,
                        @NonNull TextView title1Tv, @NonNull TextView title2Tv,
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

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching; the caller must add getRoot() to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                      boolean attachToParent) {
        // The inflater never attaches (false); a non-null parent still lets it build the root's
        // layout params, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.card, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, so parent must be non-null in that case.
            parent.addView(root);
        }
        // bind throws if the inflated layout lacks any required view, so a returned binding always
        // has every field set.
        return bind(root);
    }

    @NonNull
    public static CardBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Every lookup stores its id in id before searching, so a break leaves id holding the
        // first missing view's id; the code after the block reads it. Example: if cardIcon is
        // found but checkId is not, id ends as R.id.checkId.
        missingId:
        {
            id = R.id.cardIcon;
            // findChildViewById searches rootView's children and their subtrees, not rootView
            // itself, which is why the root is taken directly further down.
            ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
            if (cardIcon == null) {
                break missingId;
            }

            id = R.id.checkId;
            CheckBoxCustom checkId = ViewBindings.findChildViewById(rootView, id);
            if (checkId == null) {
                break missingId;
            }

            id = R.id.context_tv;
            TextView contextTv = ViewBindings.findChildViewById(rootView, id);
            if (contextTv == null) {
                break missingId;
            }

            id = R.id.date_tv;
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

            id = R.id.imageView1_fl;
            FrameLayout imageView1Fl = ViewBindings.findChildViewById(rootView, id);
            if (imageView1Fl == null) {
                break missingId;
            }

            // The root is used as is, with no id lookup; the cast requires the bound view to be a
            // RelativeLayout, otherwise a ClassCastException is thrown here.
            RelativeLayout itemNewsRlRoot = (RelativeLayout) rootView;

            id = R.id.ivMessageStatus;
            ImageView ivMessageStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivMessageStatus == null) {
                break missingId;
            }

            id = R.id.iv_share_btn;
            ImageView ivShareBtn = ViewBindings.findChildViewById(rootView, id);
            if (ivShareBtn == null) {
                break missingId;
            }

            id = R.id.likeTv;
            TextView likeTv = ViewBindings.findChildViewById(rootView, id);
            if (likeTv == null) {
                break missingId;
            }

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

            // rootView is passed twice, once as the binding root and once as itemNewsRlRoot.
            return new CardBinding((RelativeLayout) rootView, cardIcon, checkId, contextTv, dateTv,
                    imageNews, imageView13, imageView14, imageView1Fl, itemNewsRlRoot,
                    ivMessageStatus, ivShareBtn, likeTv, linearLayout6, linearLayout7,
                    linearLayout8, loading1, myCard, title1Tv, title2Tv, visitorTv);
        }
        // getResourceName returns the full name, for example "com.prilavel.hablolmatin:id/likeTv",
        // so the message names the exact view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        // The views are checked in a fixed order, so when several are missing only the first in
        // that order is named.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
