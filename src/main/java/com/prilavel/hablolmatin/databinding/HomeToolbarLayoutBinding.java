/*
 * Binds the home_toolbar_layout, a ConstraintLayout containing eight child views of mixed types:
 * icon text views, a custom button, an image, a frame and a text view. inflate creates the tree.
 * bind resolves all eight children by id in the order the fields are declared, before constructing
 * the object. The first missing id stops the lookups and is reported in a NullPointerException.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.custombutton.MaterialButtonRegular;
import com.prilavel.core.customview.customtextview.FontIconTextView;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

public final class HomeToolbarLayoutBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout. bind casts the root to it, so any other root type fails with a
   * ClassCastException before the constructor runs.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontIconTextView btnNewsHomeToolbarLayout;

  @NonNull
  public final FontIconTextView btnPrayTime;

  @NonNull
  public final MaterialButtonRegular btnSearch;

  @NonNull
  public final FontIconTextView fiRateUs;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final FontIconTextView ivMenu;

  @NonNull
  public final FrameLayout mainHeaderFlParentNewsIcon;

  @NonNull
  public final IranSansRegularTextView tvNumberMessage;

  /**
   * Private and reached only from bind after all eight lookups have passed their null checks.
   * Every public field is therefore non-null.
   */
  private HomeToolbarLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontIconTextView btnNewsHomeToolbarLayout,
      @NonNull FontIconTextView btnPrayTime, @NonNull MaterialButtonRegular btnSearch,
      @NonNull FontIconTextView fiRateUs, @NonNull ImageView imageView5,
      @NonNull FontIconTextView ivMenu, @NonNull FrameLayout mainHeaderFlParentNewsIcon,
      @NonNull IranSansRegularTextView tvNumberMessage) {
    this.rootView = rootView;
    this.btnNewsHomeToolbarLayout = btnNewsHomeToolbarLayout;
    this.btnPrayTime = btnPrayTime;
    this.btnSearch = btnSearch;
    this.fiRateUs = fiRateUs;
    this.imageView5 = imageView5;
    this.ivMenu = ivMenu;
    this.mainHeaderFlParentNewsIcon = mainHeaderFlParentNewsIcon;
    this.tvNumberMessage = tvNumberMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container supplies layout params and the root is left detached.
   */
  @NonNull
  public static HomeToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. Otherwise the parent is used only for
   * layout params during inflation, and the caller adds the root later.
   */
  @NonNull
  public static HomeToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeToolbarLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // The ids mix naming styles, such as btnSearch beside btn_pray_time. Each R.id constant must
    // match the layout's id exactly, and at runtime the view carrying that id must exist under the
    // root.
    missingId: {
      id = R.id.btn_news_home_toolbar_layout;
      FontIconTextView btnNewsHomeToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnNewsHomeToolbarLayout == null) {
        break missingId;
      }
      id = R.id.btn_pray_time;
      FontIconTextView btnPrayTime = ViewBindings.findChildViewById(rootView, id);
      if (btnPrayTime == null) {
        break missingId;
      }
      id = R.id.btnSearch;
      MaterialButtonRegular btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }
      id = R.id.fi_rate_us;
      FontIconTextView fiRateUs = ViewBindings.findChildViewById(rootView, id);
      if (fiRateUs == null) {
        break missingId;
      }
      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }
      id = R.id.ivMenu;
      FontIconTextView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }
      id = R.id.main_header_fl_parent_news_icon;
      FrameLayout mainHeaderFlParentNewsIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainHeaderFlParentNewsIcon == null) {
        break missingId;
      }
      id = R.id.tvNumberMessage;
      IranSansRegularTextView tvNumberMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberMessage == null) {
        break missingId;
      }
      return new HomeToolbarLayoutBinding((ConstraintLayout) rootView, btnNewsHomeToolbarLayout,
          btnPrayTime, btnSearch, fiRateUs, imageView5, ivMenu, mainHeaderFlParentNewsIcon,
          tvNumberMessage);
    }
    // For example, if only tvNumberMessage is absent, the seven earlier lookups succeed, id holds
    // R.id.tvNumberMessage, and getResourceName supplies its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
