/*
 * Holds typed references to the views of the layout_required_login layout. The holder is built
 * either by inflating that layout and binding its root or by binding a root the caller already
 * has. bind looks up the button and the text view by ID and throws, naming the first one that is
 * absent.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.custombutton.MaterialButtonMedium;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

public final class LayoutRequiredLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButtonMedium btnLogin;

  @NonNull
  public final LinearLayout llLoginRequired;

  @NonNull
  public final IranSansRegularTextView tvLoginRequired;

  /**
   * llLoginRequired receives the same LinearLayout as rootView, so that field and getRoot refer to
   * one view.
   */
  private LayoutRequiredLoginBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButtonMedium btnLogin, @NonNull LinearLayout llLoginRequired,
      @NonNull IranSansRegularTextView tvLoginRequired) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.llLoginRequired = llLoginRequired;
    this.tvLoginRequired = tvLoginRequired;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRequiredLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent; the caller attaches getRoot later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRequiredLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater returns the layout root that bind
    // expects instead of the parent. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_required_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRequiredLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnLogin;
      MaterialButtonMedium btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      // The llLoginRequired ID belongs to the root itself, so it is taken by casting rootView
      // rather than by a child lookup. A root that is not a LinearLayout throws ClassCastException
      // here, before tvLoginRequired is checked.
      LinearLayout llLoginRequired = (LinearLayout) rootView;

      id = R.id.tvLoginRequired;
      IranSansRegularTextView tvLoginRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginRequired == null) {
        break missingId;
      }

      return new LayoutRequiredLoginBinding((LinearLayout) rootView, btnLogin, llLoginRequired,
          tvLoginRequired);
    }
    // id still holds whichever of the two looked-up IDs was missing when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
