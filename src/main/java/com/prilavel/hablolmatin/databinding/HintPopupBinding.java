/*
 * Binds the hint_popup layout, a RelativeLayout root with two ImageViews and a TextView, into
 * public typed fields. inflate creates the view tree and delegates to bind. bind resolves the
 * three children by ID in a fixed order and builds the binding only when every one is present;
 * otherwise it throws.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;

public final class HintPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView hintIvClose;

  @NonNull
  public final ImageView hintIvType;

  @NonNull
  public final TextView hintTvShowText;

  private HintPopupBinding(@NonNull RelativeLayout rootView, @NonNull ImageView hintIvClose,
      @NonNull ImageView hintIvType, @NonNull TextView hintTvShowText) {
    this.rootView = rootView;
    this.hintIvClose = hintIvClose;
    this.hintIvType = hintIvType;
    this.hintTvShowText = hintTvShowText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HintPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HintPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hint_popup, parent, false);
    // The root was inflated detached, with parent used only for layout parameters, so it is added
    // here only when the caller asks.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HintPopupBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // If hint_iv_close is missing, the search stops at once, so a layout lacking both images
    // reports only hint_iv_close.
    missingId: {
      id = R.id.hint_iv_close;
      ImageView hintIvClose = ViewBindings.findChildViewById(rootView, id);
      if (hintIvClose == null) {
        break missingId;
      }

      id = R.id.hint_iv_type;
      ImageView hintIvType = ViewBindings.findChildViewById(rootView, id);
      if (hintIvType == null) {
        break missingId;
      }

      id = R.id.hint_tv_show_text;
      TextView hintTvShowText = ViewBindings.findChildViewById(rootView, id);
      if (hintTvShowText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new HintPopupBinding((RelativeLayout) rootView, hintIvClose, hintIvType,
          hintTvShowText);
    }
    // The message carries the full resource name of the missing ID rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
