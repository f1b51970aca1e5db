/*
 * Holds the help send-ticket card's root and its two required children. The binding is built
 * either by inflating the layout or by binding an existing view. Both inflate overloads funnel
 * into bind, which looks up each child by id. If a child is missing, bind throws a
 * NullPointerException naming the first missing id, so any binding it returns has every field set.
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
import com.prilavel.core.customview.customtextview.IranSansLightTextView;
import com.prilavel.hablolmatin.R;

public final class LayoutHelpSendTicketBinding implements ViewBinding {
  //views

  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final FontIconTextView tvHelpIcon;

  @NonNull
  public final IranSansLightTextView tvNotificationPermissionDescription;

  private LayoutHelpSendTicketBinding(@NonNull MaterialCardView rootView,
      @NonNull FontIconTextView tvHelpIcon,
      @NonNull IranSansLightTextView tvNotificationPermissionDescription) {
    this.rootView = rootView;
    this.tvHelpIcon = tvHelpIcon;
    this.tvNotificationPermissionDescription = tvNotificationPermissionDescription;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHelpSendTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHelpSendTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply layout params while bind
    // still receives the layout's own root. If attachToParent is true and parent is null, addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_help_send_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHelpSendTicketBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.tv_help_icon;
      FontIconTextView tvHelpIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpIcon == null) {
        break missingId;
      }

      id = R.id.tv_notification_permission_description;
      IranSansLightTextView tvNotificationPermissionDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationPermissionDescription == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a MaterialCardView; any other root type throws
      // ClassCastException.
      return new LayoutHelpSendTicketBinding((MaterialCardView) rootView, tvHelpIcon,
          tvNotificationPermissionDescription);
    }
    // id still holds the id of the lookup that failed. For example, if only the icon was found, it
    // is R.id.tv_notification_permission_description.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
