/*
 * Binds the pages layout: a RelativeLayout root holding a frame, an included colour panel, three
 * tile images and a scroll view. bind looks up each required child in a fixed order, stops at the
 * first one missing and throws with its resource name. The included panel is wrapped in its own
 * TajweedcolorBinding, so callers reach its views through inTajweedColor. The inflate overloads
 * only create the tree and pass it to bind.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;

public final class PagesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flTajweedColor;

  /**
   * Binding for an included layout, not a raw view; it is built from the view found under
   * R.id.inTajweedColor.
   */
  @NonNull
  public final TajweedcolorBinding inTajweedColor;

  @NonNull
  public final ImageView ivTileDown;

  @NonNull
  public final ImageView ivTileLeft;

  @NonNull
  public final ImageView ivTileRight;

  @NonNull
  public final ScrollView main;

  /**
   * Same object as rootView, obtained by casting the root.
   */
  @NonNull
  public final RelativeLayout rlPage;

  private PagesBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flTajweedColor,
      @NonNull TajweedcolorBinding inTajweedColor, @NonNull ImageView ivTileDown,
      @NonNull ImageView ivTileLeft, @NonNull ImageView ivTileRight, @NonNull ScrollView main,
      @NonNull RelativeLayout rlPage) {
    this.rootView = rootView;
    this.flTajweedColor = flTajweedColor;
    this.inTajweedColor = inTajweedColor;
    this.ivTileDown = ivTileDown;
    this.ivTileLeft = ivTileLeft;
    this.ivTileRight = ivTileRight;
    this.main = main;
    this.rlPage = rlPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout parameters; with attachToParent true, a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.pages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flTajweedColor;
      FrameLayout flTajweedColor = ViewBindings.findChildViewById(rootView, id);
      if (flTajweedColor == null) {
        break missingId;
      }

      id = R.id.inTajweedColor;
      // Fetched as a plain View and wrapped by the nested binding right after the null check,
      // before the tile and scroll lookups run.
      View inTajweedColor = ViewBindings.findChildViewById(rootView, id);
      if (inTajweedColor == null) {
        break missingId;
      }
      TajweedcolorBinding binding_inTajweedColor = TajweedcolorBinding.bind(inTajweedColor);

      id = R.id.ivTileDown;
      ImageView ivTileDown = ViewBindings.findChildViewById(rootView, id);
      if (ivTileDown == null) {
        break missingId;
      }

      id = R.id.ivTileLeft;
      ImageView ivTileLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTileLeft == null) {
        break missingId;
      }

      id = R.id.ivTileRight;
      ImageView ivTileRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTileRight == null) {
        break missingId;
      }

      id = R.id.main;
      ScrollView main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      // This cast and the one at the return need the layout's root to be a RelativeLayout; any
      // other root type gives a ClassCastException rather than the missing-view error.
      RelativeLayout rlPage = (RelativeLayout) rootView;

      return new PagesBinding((RelativeLayout) rootView, flTajweedColor, binding_inTajweedColor,
          ivTileDown, ivTileLeft, ivTileRight, main, rlPage);
    }
    // Reached only by a break, so id holds the first absent view. For example, with ivTileLeft
    // missing the message ends in a name of the form package:id/ivTileLeft, and ivTileRight and
    // main are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
