/*
 * Binds the viewpagerquran layout, whose root is a DrawerLayout holding an included navigation
 * view. bind reuses the root itself as the drawerLayout field. It wraps the child with id
 * navigation_drawer_right in its own binding, and that child is the only view it looks up.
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

public final class ViewpagerquranBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Same object as rootView. The drawer is the layout's root, so no lookup is needed for it.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationQuranBinding navigationDrawerRight;

  private ViewpagerquranBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull NavigationQuranBinding navigationDrawerRight) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.navigationDrawerRight = navigationDrawerRight;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpagerquranBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpagerquranBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.viewpagerquran, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpagerquranBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a DrawerLayout throws
      // ClassCastException rather than the missing-view error.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.navigation_drawer_right;
      View navigationDrawerRight = ViewBindings.findChildViewById(rootView, id);
      if (navigationDrawerRight == null) {
        break missingId;
      }
      // The nested binding is built only from a view that was found, so it never receives null.
      NavigationQuranBinding binding_navigationDrawerRight = NavigationQuranBinding.bind(navigationDrawerRight);

      return new ViewpagerquranBinding((DrawerLayout) rootView, drawerLayout,
          binding_navigationDrawerRight);
    }
    // Only navigation_drawer_right can be named here, since it is the only id looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
