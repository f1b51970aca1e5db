/*
 * Binds the views of the notification_permission_alert_hint layout, four text views of the
 * project's FontIconTextView and IranSansMediumTextView types, inside a MaterialCardView root. The
 * inflate overloads inflate that layout and pass its root to bind. bind looks up the four children
 * in order and returns a binding only when all exist. Otherwise it throws a NullPointerException
 * naming the first absent id.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.prilavel.core.customview.customtextview.FontIconTextView;
import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.hablolmatin.R;

public final class NotificationPermissionAlertHintBinding implements ViewBinding {
  /**
   * The MaterialCardView passed to bind, returned by getRoot with that type so callers need no
   * cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final FontIconTextView tvClose;

  @NonNull
  public final IranSansMediumTextView tvNotificationPermissionDescription;

  @NonNull
  public final IranSansMediumTextView tvWarning;

  @NonNull
  public final FontIconTextView tvWarningIcon;

  /**
   * Private; bind is the only caller and has already ensured none of the four views is null.
   */
  private NotificationPermissionAlertHintBinding(@NonNull MaterialCardView rootView,
      @NonNull FontIconTextView tvClose,
      @NonNull IranSansMediumTextView tvNotificationPermissionDescription,
      @NonNull IranSansMediumTextView tvWarning, @NonNull FontIconTextView tvWarningIcon) {
    this.rootView = rootView;
    this.tvClose = tvClose;
    this.tvNotificationPermissionDescription = tvNotificationPermissionDescription;
    this.tvWarning = tvWarning;
    this.tvWarningIcon = tvWarningIcon;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationPermissionAlertHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the card is not attached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationPermissionAlertHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the card, not parent. Attaching to a
    // non-null parent is done by addView when attachToParent is true.
    View root = inflater.inflate(R.layout.notification_permission_alert_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is tvClose, tvNotificationPermissionDescription, tv_warning, tvWarningIcon. A
   * view with a matching id but another class fails at its assignment with ClassCastException
   * rather than at the null check.
   */
  @NonNull
  public static NotificationPermissionAlertHintBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.tvClose;
      FontIconTextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvNotificationPermissionDescription;
      IranSansMediumTextView tvNotificationPermissionDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationPermissionDescription == null) {
        break missingId;
      }

      // This id is spelled tv_warning while the field is tvWarning. A rename must keep this R.id
      // reference matching the layout.
      id = R.id.tv_warning;
      IranSansMediumTextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      id = R.id.tvWarningIcon;
      FontIconTextView tvWarningIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningIcon == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The cast requires the layout root to be a
      // MaterialCardView.
      return new NotificationPermissionAlertHintBinding((MaterialCardView) rootView, tvClose,
          tvNotificationPermissionDescription, tvWarning, tvWarningIcon);
    }
    // Reached only by a break; id holds the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
