/*
 * Holds a chat-message row whose ConstraintLayout root contains a status line, the message text,
 * an icon view and a LinearLayout, and exposes those four children as final fields. The inflate
 * methods create the root and hand it to bind, or a caller passes an already inflated root
 * straight to bind. bind resolves each child once, so the fields stay tied to that one view tree.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customtextview.FontIconTextView;
import com.prilavel.core.customview.customtextview.IranSansLightTextView;
import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.hablolmatin.R;

@SuppressWarnings("java:S1192")
public final class UserMessageItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontIconTextView ivRefresh;

  @NonNull
  public final IranSansLightTextView tvStatus;

  @NonNull
  public final IranSansMediumTextView tvUserMessage;

  @NonNull
  public final LinearLayout view11;

  /**
   * Private, so every instance comes from bind after all four children were found non-null.
   */
  private UserMessageItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontIconTextView ivRefresh, @NonNull IranSansLightTextView tvStatus,
      @NonNull IranSansMediumTextView tvUserMessage, @NonNull LinearLayout view11) {
    this.rootView = rootView;
    this.ivRefresh = ivRefresh;
    this.tvStatus = tvStatus;
    this.tvUserMessage = tvUserMessage;
    this.view11 = view11;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserMessageItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserMessageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached. parent only supplies layout params for the root, and
    // attaching is done by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.user_message_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserMessageItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so the first null breaks out with id
    // naming that view. For example, with no tvStatus, the search stops there and tvUserMessage
    // and view11 are never looked up.
    missingId: {
      id = R.id.iv_refresh;
      FontIconTextView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      IranSansLightTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvUserMessage;
      IranSansMediumTextView tvUserMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvUserMessage == null) {
        break missingId;
      }

      id = R.id.view11;
      LinearLayout view11 = ViewBindings.findChildViewById(rootView, id);
      if (view11 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other root fails the cast even when all four
      // children exist.
      return new UserMessageItemLayoutBinding((ConstraintLayout) rootView, ivRefresh, tvStatus,
          tvUserMessage, view11);
    }
    // Reached only through a break. getResourceName returns package:type/entry, so the message
    // names the first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
