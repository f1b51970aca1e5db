/*
 * Binds the viewpager_shorttext layout: a LinearLayout root holding an included header bound
 * through ToolbarPublicBinding, a plain View and a CustomViewPager. inflate builds the tree and
 * calls bind, which looks up the three children in order. bind throws NullPointerException naming
 * the first missing one, so a returned binding always has every field set.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.customwidget.CustomViewPager;
import com.prilavel.hablolmatin.R;

public final class ViewpagerShorttextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding that ToolbarPublicBinding.bind built from the view found under id
   * header, not that view itself.
   */
  @NonNull
  public final ToolbarPublicBinding header;

  @NonNull
  public final View viewBlack;

  @NonNull
  public final CustomViewPager viewpagerShortText;

  private ViewpagerShorttextBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarPublicBinding header, @NonNull View viewBlack,
      @NonNull CustomViewPager viewpagerShortText) {
    this.rootView = rootView;
    this.header = header;
    this.viewBlack = viewBlack;
    this.viewpagerShortText = viewpagerShortText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpagerShorttextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpagerShorttextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.viewpager_shorttext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpagerShorttextBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a failed one breaks out with the missing view's id.
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header binding is built before view_black is looked up, so a failure inside
      // ToolbarPublicBinding.bind surfaces ahead of any later missing-view error.
      ToolbarPublicBinding binding_header = ToolbarPublicBinding.bind(header);

      id = R.id.view_black;
      View viewBlack = ViewBindings.findChildViewById(rootView, id);
      if (viewBlack == null) {
        break missingId;
      }

      id = R.id.viewpager_short_text;
      CustomViewPager viewpagerShortText = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerShortText == null) {
        break missingId;
      }

      return new ViewpagerShorttextBinding((LinearLayout) rootView, binding_header, viewBlack,
          viewpagerShortText);
    }
    // For example, a layout lacking viewpager_short_text leaves id set to that constant, and the
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
