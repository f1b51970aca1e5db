/*
 * Binds the header_quran layout, whose root is a RelativeLayout holding a title text and four
 * FontIconTextView action views. inflate builds the tree. bind looks up the five children by id in
 * a fixed order and throws a NullPointerException that names the first missing id. The object
 * stores references only and exposes the root typed as RelativeLayout.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customtextview.FontIconTextView;
import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.hablolmatin.R;

public final class HeaderQuranBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the passed view to it. getRoot therefore returns
   * that type without the caller casting again.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The four action views share the FontIconTextView type and differ only by id. An id swapped in
   * the layout would bind the wrong view without any error here.
   */
  @NonNull
  public final FontIconTextView actionAutomateMove;

  @NonNull
  public final IranSansMediumTextView actionBarTitleText;

  @NonNull
  public final FontIconTextView actionDrawerMenu;

  @NonNull
  public final FontIconTextView actionLastReview;

  @NonNull
  public final FontIconTextView actionMore;

  private HeaderQuranBinding(@NonNull RelativeLayout rootView,
      @NonNull FontIconTextView actionAutomateMove,
      @NonNull IranSansMediumTextView actionBarTitleText,
      @NonNull FontIconTextView actionDrawerMenu, @NonNull FontIconTextView actionLastReview,
      @NonNull FontIconTextView actionMore) {
    this.rootView = rootView;
    this.actionAutomateMove = actionAutomateMove;
    this.actionBarTitleText = actionBarTitleText;
    this.actionDrawerMenu = actionDrawerMenu;
    this.actionLastReview = actionLastReview;
    this.actionMore = actionMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderQuranBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. Otherwise the parent only supplies
   * layout params, and the returned root is not yet in the hierarchy.
   */
  @NonNull
  public static HeaderQuranBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_quran, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderQuranBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // Every field here comes from a child lookup, and none reuses the root. Each lookup therefore
    // has its own null check and can be the one named in the error.
    missingId: {
      id = R.id.action_automate_move;
      FontIconTextView actionAutomateMove = ViewBindings.findChildViewById(rootView, id);
      if (actionAutomateMove == null) {
        break missingId;
      }
      id = R.id.action_bar_title_text;
      IranSansMediumTextView actionBarTitleText = ViewBindings.findChildViewById(rootView, id);
      if (actionBarTitleText == null) {
        break missingId;
      }
      id = R.id.action_drawer_menu;
      FontIconTextView actionDrawerMenu = ViewBindings.findChildViewById(rootView, id);
      if (actionDrawerMenu == null) {
        break missingId;
      }
      id = R.id.action_last_review;
      FontIconTextView actionLastReview = ViewBindings.findChildViewById(rootView, id);
      if (actionLastReview == null) {
        break missingId;
      }
      id = R.id.action_more;
      FontIconTextView actionMore = ViewBindings.findChildViewById(rootView, id);
      if (actionMore == null) {
        break missingId;
      }
      return new HeaderQuranBinding((RelativeLayout) rootView, actionAutomateMove,
          actionBarTitleText, actionDrawerMenu, actionLastReview, actionMore);
    }
    // For example, if action_more alone is missing, the four earlier lookups succeed, id holds
    // R.id.action_more, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
