/*
 * Holds typed references to the fragment_draw_tafsir layout. Its root is a DrawerLayout that
 * contains an included view pager content and a navigation panel, each wrapped in its own nested
 * binding. inflate builds the tree and hands the root to bind. bind checks the two included
 * children in order and returns a filled instance, or throws naming the absent id.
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

public final class FragmentDrawTafsirBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root to DrawerLayout and stores it
   * under both fields.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ViewpagertafsirContentBinding includeViewPagerContent;

  /**
   * Bound from the child with id nvView, not from an id matching this field's name.
   */
  @NonNull
  public final NavigationDrawTafsirBinding navigationDrawerRight;

  private FragmentDrawTafsirBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull ViewpagertafsirContentBinding includeViewPagerContent,
      @NonNull NavigationDrawTafsirBinding navigationDrawerRight) {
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
  public static FragmentDrawTafsirBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDrawTafsirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand after inflating, so a null parent is allowed only while
    // attachToParent is false. Passing true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_draw_tafsir, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDrawTafsirBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The root itself serves as the drawer, so a root of another type throws ClassCastException
      // before any child lookup.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.include_viewPagerContent;
      View includeViewPagerContent = ViewBindings.findChildViewById(rootView, id);
      if (includeViewPagerContent == null) {
        break missingId;
      }
      ViewpagertafsirContentBinding binding_includeViewPagerContent = ViewpagertafsirContentBinding.bind(includeViewPagerContent);

      id = R.id.nvView;
      View nvView = ViewBindings.findChildViewById(rootView, id);
      if (nvView == null) {
        break missingId;
      }
      NavigationDrawTafsirBinding binding_nvView = NavigationDrawTafsirBinding.bind(nvView);

      return new FragmentDrawTafsirBinding((DrawerLayout) rootView, drawerLayout,
          binding_includeViewPagerContent, binding_nvView);
    }
    // id still holds the lookup that failed, so a layout lacking nvView produces a message ending
    // in id/nvView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
