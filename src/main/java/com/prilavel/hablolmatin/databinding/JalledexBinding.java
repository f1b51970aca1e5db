/*
 * Binds the jalledex layout, whose root is a DrawerLayout, together with the drawer panel under
 * navigation_drawer_right, which is wrapped in a NavigationDratalorBinding. inflate leads to bind,
 * which casts the root first, finds and binds the single panel, and builds the instance.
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

/**
 * Typed handles for the jalledex layout, whose root is itself the DrawerLayout. The drawer's
 * contents are exposed as a nested binding.
 */
public final class JalledexBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Same object as the root returned by getRoot; bind passes one cast reference for both.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationDratalorBinding navigationDrawerRight;

  private JalledexBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull NavigationDratalorBinding navigationDrawerRight) {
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
  public static JalledexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JalledexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.jalledex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JalledexBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Cast before the lookup, so a root that is not a DrawerLayout fails with ClassCastException
      // before any child is searched.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.navigation_drawer_right;
      View navigationDrawerRight = ViewBindings.findChildViewById(rootView, id);
      if (navigationDrawerRight == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates unchanged and skips the missing-id message
      // below.
      NavigationDratalorBinding binding_navigationDrawerRight = NavigationDratalorBinding.bind(navigationDrawerRight);

      return new JalledexBinding((DrawerLayout) rootView, drawerLayout,
          binding_navigationDrawerRight);
    }
    // Reachable only when navigation_drawer_right is absent, since it is the only id this method
    // checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
