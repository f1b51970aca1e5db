/*
 * Binds the main layout, whose root is a DrawerLayout with the right navigation drawer as a child.
 * inflate loads the layout unattached, optionally adds it to the parent, then calls bind. bind
 * casts the root, finds the drawer child by id and wraps it in a nested NavigationMainBinding; if
 * that child is absent, a NullPointerException names its resource.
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

public final class MainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationMainBinding navigationDrawerRight;

  private MainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull NavigationMainBinding navigationDrawerRight) {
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
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here and attaching happens below, so with
    // attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    DrawerLayout drawerLayout = (DrawerLayout) rootView;

    int id;
    // A failed lookup breaks out with id still set, so the message below names the id that was not
    // found.
    missingId: {
      id = R.id.navigationDrawerRight;
      View navigationDrawerRight = ViewBindings.findChildViewById(rootView, id);
      if (navigationDrawerRight == null) {
        break missingId;
      }
      NavigationMainBinding binding_navigationDrawerRight = NavigationMainBinding.bind(navigationDrawerRight);

      return new MainBinding(drawerLayout, drawerLayout, binding_navigationDrawerRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
