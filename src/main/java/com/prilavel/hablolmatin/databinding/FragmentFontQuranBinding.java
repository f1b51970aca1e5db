/*
 * Holds typed references to the fragment_font_quran layout. Its root is a DrawerLayout that
 * contains an included view pager content and a navigation panel, bound through
 * LayoutViewpagerFontQuranBinding and NavigationQuranBinding. inflate builds the tree and passes
 * the root to bind. bind checks both children in order and returns the instance, or throws naming
 * the missing id.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;

public final class FragmentFontQuranBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * This is the same DrawerLayout as rootView, stored a second time by bind.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LayoutViewpagerFontQuranBinding includeViewPagerContent;

  /**
   * Bound from the child with id nvView.
   */
  @NonNull
  public final NavigationQuranBinding navigationDrawerRight;

  private FragmentFontQuranBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout,
      @NonNull LayoutViewpagerFontQuranBinding includeViewPagerContent,
      @NonNull NavigationQuranBinding navigationDrawerRight) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.includeViewPagerContent = includeViewPagerContent;
    this.navigationDrawerRight = navigationDrawerRight;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFontQuranBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFontQuranBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without being attached to. A true attachToParent with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_font_quran, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFontQuranBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // A root that is not a DrawerLayout throws ClassCastException here, before either child
      // lookup.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.include_viewPagerContent;
      View includeViewPagerContent = ViewBindings.findChildViewById(rootView, id);
      if (includeViewPagerContent == null) {
        break missingId;
      }
      LayoutViewpagerFontQuranBinding binding_includeViewPagerContent = LayoutViewpagerFontQuranBinding.bind(includeViewPagerContent);

      id = R.id.nvView;
      View nvView = ViewBindings.findChildViewById(rootView, id);
      if (nvView == null) {
        break missingId;
      }
      NavigationQuranBinding binding_nvView = NavigationQuranBinding.bind(nvView);

      return new FragmentFontQuranBinding((DrawerLayout) rootView, drawerLayout,
          binding_includeViewPagerContent, binding_nvView);
    }
    // id still holds the lookup that failed, so a missing nvView gives a message ending in
    // id/nvView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
