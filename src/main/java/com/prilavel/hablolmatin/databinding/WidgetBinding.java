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
 * Binds R.layout.widget. WidgetFaBinding exposes the same fields for R.layout.widget_fa, and each
 * layout must define all six ids with these view types or its bind() throws.
 */
public final class WidgetBinding implements ViewBinding {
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

  private WidgetBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivWidgetNext,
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
  public static WidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is left without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. Attaching, if asked for,
    // happens separately below.
    View root = inflater.inflate(R.layout.widget, parent, false);
    // parent must be non-null here, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetBinding bind(@NonNull View rootView) {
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

      // The root must be a RelativeLayout. Any other type fails with ClassCastException only after
      // every child lookup succeeded.
      return new WidgetBinding((RelativeLayout) rootView, ivWidgetNext, ivWidgetPrev, ivWidgetShare,
          ivWidgetSwitchContent, llWidgetIcons, tvHekmat);
    }
    // id was set just before the failing lookup, so the message names the first missing view in
    // the order checked above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
