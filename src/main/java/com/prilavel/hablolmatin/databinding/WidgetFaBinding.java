package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;

/**
 * Binds R.layout.widget_fa with exactly the same ids and view types as WidgetBinding uses for
 * R.layout.widget. Changing an id or type in one layout and not the other makes only that layout's
 * bind() throw.
 */
public final class WidgetFaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivWidgetNext;

  @NonNull
  public final ImageView ivWidgetPrev;

  @NonNull
  public final ImageView ivWidgetShare;

  @NonNull
  public final ImageView ivWidgetSwitchContent;

  @NonNull
  public final LinearLayout llWidgetIcons;

  @NonNull
  public final TextView tvHekmat;

  private WidgetFaBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivWidgetNext,
      @NonNull ImageView ivWidgetPrev, @NonNull ImageView ivWidgetShare,
      @NonNull ImageView ivWidgetSwitchContent, @NonNull LinearLayout llWidgetIcons,
      @NonNull TextView tvHekmat) {
    this.rootView = rootView;
    this.ivWidgetNext = ivWidgetNext;
    this.ivWidgetPrev = ivWidgetPrev;
    this.ivWidgetShare = ivWidgetShare;
    this.ivWidgetSwitchContent = ivWidgetSwitchContent;
    this.llWidgetIcons = llWidgetIcons;
    this.tvHekmat = tvHekmat;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetFaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so no layout params are generated for the root at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetFaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. attachToRoot is false so the layout root comes back
    // instead of the parent.
    View root = inflater.inflate(R.layout.widget_fa, parent, false);
    // Requesting attachment with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetFaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivWidgetNext;
      ImageView ivWidgetNext = ViewBindings.findChildViewById(rootView, id);
      if (ivWidgetNext == null) {
        break missingId;
      }

      id = R.id.ivWidgetPrev;
      ImageView ivWidgetPrev = ViewBindings.findChildViewById(rootView, id);
      if (ivWidgetPrev == null) {
        break missingId;
      }

      id = R.id.ivWidgetShare;
      ImageView ivWidgetShare = ViewBindings.findChildViewById(rootView, id);
      if (ivWidgetShare == null) {
        break missingId;
      }

      id = R.id.ivWidgetSwitchContent;
      ImageView ivWidgetSwitchContent = ViewBindings.findChildViewById(rootView, id);
      if (ivWidgetSwitchContent == null) {
        break missingId;
      }

      id = R.id.ll_widget_icons;
      LinearLayout llWidgetIcons = ViewBindings.findChildViewById(rootView, id);
      if (llWidgetIcons == null) {
        break missingId;
      }

      id = R.id.tv_hekmat;
      TextView tvHekmat = ViewBindings.findChildViewById(rootView, id);
      if (tvHekmat == null) {
        break missingId;
      }

      // A root other than a RelativeLayout throws ClassCastException here, after all six children
      // were found.
      return new WidgetFaBinding((RelativeLayout) rootView, ivWidgetNext, ivWidgetPrev,
          ivWidgetShare, ivWidgetSwitchContent, llWidgetIcons, tvHekmat);
    }
    // When several views are absent, only the first one in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
