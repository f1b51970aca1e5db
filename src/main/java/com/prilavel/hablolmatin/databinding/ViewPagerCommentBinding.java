/*
 * Binds a DrawerLayout root whose child navigation_drawer_right is an included layout, wrapped in
 * a NavigationTafsirBinding instead of a plain view. inflate creates the root and calls bind,
 * which casts the root, finds that child and delegates its inner views to
 * NavigationTafsirBinding.bind. The root is stored both as rootView and as drawerLayout.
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

public final class ViewPagerCommentBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Holds the nested binding for the included drawer content, not the View itself.
   */
  @NonNull
  public final NavigationTafsirBinding navigationDrawerRight;

  private ViewPagerCommentBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout,
      @NonNull NavigationTafsirBinding navigationDrawerRight) {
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
  public static ViewPagerCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPagerCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_pager_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPagerCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root cannot be found by findChildViewById, which searches only below it, so it is cast
      // and needs no ID check.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.navigation_drawer_right;
      View navigationDrawerRight = ViewBindings.findChildViewById(rootView, id);
      if (navigationDrawerRight == null) {
        break missingId;
      }
      // Runs only after the child was found. Any exception thrown by NavigationTafsirBinding.bind
      // propagates out of this method, because nothing here catches it.
      NavigationTafsirBinding binding_navigationDrawerRight = NavigationTafsirBinding.bind(navigationDrawerRight);

      return new ViewPagerCommentBinding((DrawerLayout) rootView, drawerLayout,
          binding_navigationDrawerRight);
    }
    // The only ID that can reach this point is R.id.navigation_drawer_right.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
