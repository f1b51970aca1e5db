/*
 * Binds the views of notifacation_cloud_layout_fa with the same ids, field names and types as
 * NotifacationCloudLayoutBinding. inflate produces the root, bind resolves notify_main_iv_icon,
 * parent_layout and title, and the private constructor stores them once.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;

public final class NotifacationCloudLayoutFaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Resolved under this layout's root by the same id, notify_main_iv_icon, that the other cloud
   * binding uses.
   */
  @NonNull
  public final ImageView notifyMainIvIcon;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final ImageView title;

  private NotifacationCloudLayoutFaBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView notifyMainIvIcon, @NonNull RelativeLayout parentLayout,
      @NonNull ImageView title) {
    this.rootView = rootView;
    this.notifyMainIvIcon = notifyMainIvIcon;
    this.parentLayout = parentLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifacationCloudLayoutFaBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with no attach: the root's layout_ attributes get no
    // LayoutParams until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifacationCloudLayoutFaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. The flag is honoured by the addView call below, which needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.notifacation_cloud_layout_fa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifacationCloudLayoutFaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A failed lookup jumps past the return while id still holds that lookup's value. For example,
    // a missing title yields a message naming title even though the first two views were found.
    missingId: {
      id = R.id.notify_main_iv_icon;
      ImageView notifyMainIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (notifyMainIvIcon == null) {
        break missingId;
      }

      id = R.id.parent_layout;
      RelativeLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.title;
      ImageView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting rootView requires the inflated root to be a RelativeLayout; otherwise
      // ClassCastException follows even after every child was found.
      return new NotifacationCloudLayoutFaBinding((RelativeLayout) rootView, notifyMainIvIcon,
          parentLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
