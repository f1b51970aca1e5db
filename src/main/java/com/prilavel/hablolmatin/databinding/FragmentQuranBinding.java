/*
 * Binds the fragment_quran layout, whose root is a DrawerLayout. Its two included sections, the
 * pager content and the right navigation drawer, are each wrapped in their own binding. bind
 * checks them in that order and throws a NullPointerException naming the first include id it does
 * not find.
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

public final class FragmentQuranBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Points to the same object as rootView (see bind) and gives public, typed access to the drawer.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ViewpagerquranContentBinding includeViewPagerContent;

  @NonNull
  public final NavigationQuranBinding navigationDrawerRight;

  private FragmentQuranBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull ViewpagerquranContentBinding includeViewPagerContent,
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
  public static FragmentQuranBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuranBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout root; any attaching happens below through
    // addView, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_quran, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuranBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The root itself is used as the drawer rather than searched for, so no id can fail here. A
      // root of another type throws ClassCastException at this cast before any id is checked.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.include_viewPagerContent;
      View includeViewPagerContent = ViewBindings.findChildViewById(rootView, id);
      if (includeViewPagerContent == null) {
        break missingId;
      }
      // The nested bind runs before navigationDrawerRight is looked up, so any failure inside the
      // pager content surfaces first.
      ViewpagerquranContentBinding binding_includeViewPagerContent = ViewpagerquranContentBinding.bind(includeViewPagerContent);

      id = R.id.navigationDrawerRight;
      View navigationDrawerRight = ViewBindings.findChildViewById(rootView, id);
      if (navigationDrawerRight == null) {
        break missingId;
      }
      NavigationQuranBinding binding_navigationDrawerRight = NavigationQuranBinding.bind(navigationDrawerRight);

      // rootView and drawerLayout receive the same object.
      return new FragmentQuranBinding((DrawerLayout) rootView, drawerLayout,
          binding_includeViewPagerContent, binding_navigationDrawerRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
