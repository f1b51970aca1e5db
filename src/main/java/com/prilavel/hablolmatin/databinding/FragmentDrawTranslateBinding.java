/*
 * Holds typed references to the fragment_draw_translate layout. Its root is a DrawerLayout that
 * holds an included view pager content and a navigation panel, bound through
 * ViewpagerquranContentBinding and NavigationTarjomehBinding. inflate creates the tree and passes
 * the root to bind. bind resolves both children in order and returns the instance, or throws
 * naming the first missing id.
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

public final class FragmentDrawTranslateBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Refers to the same object as rootView, because bind stores the casted root under both names.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ViewpagerquranContentBinding includeViewPagerContent;

  /**
   * Filled from the child whose id is nvView.
   */
  @NonNull
  public final NavigationTarjomehBinding navigationDrawerRight;

  private FragmentDrawTranslateBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout,
      @NonNull ViewpagerquranContentBinding includeViewPagerContent,
      @NonNull NavigationTarjomehBinding navigationDrawerRight) {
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
  public static FragmentDrawTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDrawTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually so the parent still provides layout params. A true attachToParent
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_draw_translate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDrawTranslateBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.include_viewPagerContent;
      View includeViewPagerContent = ViewBindings.findChildViewById(rootView, id);
      if (includeViewPagerContent == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own children and can itself throw if one of
      // them is absent.
      ViewpagerquranContentBinding binding_includeViewPagerContent = ViewpagerquranContentBinding.bind(includeViewPagerContent);

      id = R.id.nvView;
      View nvView = ViewBindings.findChildViewById(rootView, id);
      if (nvView == null) {
        break missingId;
      }
      NavigationTarjomehBinding binding_nvView = NavigationTarjomehBinding.bind(nvView);

      return new FragmentDrawTranslateBinding((DrawerLayout) rootView, drawerLayout,
          binding_includeViewPagerContent, binding_nvView);
    }
    // After a break, id names the failed lookup; for example, a missing pager content gives a
    // message ending in id/include_viewPagerContent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
