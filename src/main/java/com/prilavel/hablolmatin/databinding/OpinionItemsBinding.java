/*
 * Wraps the opinion_items layout so callers get typed references to its root and two text views
 * instead of repeated view lookups. The inflate overloads build the view tree and hand it to bind,
 * which finds each required child, stops at the first one missing and throws with its id, or
 * otherwise returns an instance holding the root and the children it found.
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

import com.prilavel.core.customview.customtextview.IranSansLightTextView;
import com.prilavel.hablolmatin.R;

public final class OpinionItemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind fills it by casting the root, not by a child lookup.
   */
  @NonNull
  public final ConstraintLayout relativeLayout6;

  @NonNull
  public final IranSansLightTextView tvCompanyReply;

  @NonNull
  public final IranSansLightTextView tvUserOpinion;

  private OpinionItemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout relativeLayout6, @NonNull IranSansLightTextView tvCompanyReply,
      @NonNull IranSansLightTextView tvUserOpinion) {
    this.rootView = rootView;
    this.relativeLayout6 = relativeLayout6;
    this.tvCompanyReply = tvCompanyReply;
    this.tvUserOpinion = tvUserOpinion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpinionItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpinionItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent only supplies layout parameters; the view is
    // added by hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.opinion_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpinionItemsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so after a break id names the view that was not
    // found and the code after the block can report it.
    missingId: {
      ConstraintLayout relativeLayout6 = (ConstraintLayout) rootView;

      id = R.id.tv_company_reply;
      IranSansLightTextView tvCompanyReply = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyReply == null) {
        break missingId;
      }

      id = R.id.tv_user_opinion;
      IranSansLightTextView tvUserOpinion = ViewBindings.findChildViewById(rootView, id);
      if (tvUserOpinion == null) {
        break missingId;
      }

      return new OpinionItemsBinding((ConstraintLayout) rootView, relativeLayout6, tvCompanyReply,
          tvUserOpinion);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
