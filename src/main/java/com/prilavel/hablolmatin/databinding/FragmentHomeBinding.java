/*
 * Wraps the home screen layout, whose root is a DrawerLayout, in typed references to two included
 * layouts and the drawer itself. The inflate overloads create the tree unattached, optionally add
 * it to the parent, and call bind. bind finds the contents include, casts the root, then finds the
 * right navigation include, wrapping each include in its own binding. A missing include stops
 * binding with a NullPointerException naming its id. fragmentHomeDrawerLayout and the root are the
 * same object.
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

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Returned by getRoot and identical to fragmentHomeDrawerLayout.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * A nested binding over the included contents layout; its fields are reached through this one.
   */
  @NonNull
  public final FragmentHomeContentsBinding fragmentHomeContents;

  @NonNull
  public final DrawerLayout fragmentHomeDrawerLayout;

  /**
   * A nested binding over the included navigation layout placed in the drawer.
   */
  @NonNull
  public final NavigationMainBinding navigationDrawerRight;

  private FragmentHomeBinding(@NonNull DrawerLayout rootView,
      @NonNull FragmentHomeContentsBinding fragmentHomeContents,
      @NonNull DrawerLayout fragmentHomeDrawerLayout,
      @NonNull NavigationMainBinding navigationDrawerRight) {
    this.rootView = rootView;
    this.fragmentHomeContents = fragmentHomeContents;
    this.fragmentHomeDrawerLayout = fragmentHomeDrawerLayout;
    this.navigationDrawerRight = navigationDrawerRight;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the call returns the DrawerLayout root, not parent; addView
    // attaches it when asked.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // A break leaves this block with id holding the include that was not found.
    missingId: {
      id = R.id.fragmentHomeContents;
      View fragmentHomeContents = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeContents == null) {
        break missingId;
      }
      // Can throw a NullPointerException from the contents layout's own checks before the root is
      // cast.
      FragmentHomeContentsBinding binding_fragmentHomeContents = FragmentHomeContentsBinding.bind(fragmentHomeContents);

      // Cast only after the contents lookup, so a root that is not a DrawerLayout and lacks
      // fragmentHomeContents throws NullPointerException rather than ClassCastException.
      DrawerLayout fragmentHomeDrawerLayout = (DrawerLayout) rootView;

      id = R.id.navigationDrawerRight;
      View navigationDrawerRight = ViewBindings.findChildViewById(rootView, id);
      if (navigationDrawerRight == null) {
        break missingId;
      }
      // Nested checks inside the navigation layout can fail here with their own missing-id
      // message.
      NavigationMainBinding binding_navigationDrawerRight = NavigationMainBinding.bind(navigationDrawerRight);

      return new FragmentHomeBinding((DrawerLayout) rootView, binding_fragmentHomeContents,
          fragmentHomeDrawerLayout, binding_navigationDrawerRight);
    }
    // For example, if only navigationDrawerRight is missing, id is R.id.navigationDrawerRight and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
