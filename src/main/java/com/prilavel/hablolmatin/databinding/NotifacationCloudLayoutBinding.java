/*
 * Typed access to the views of notifacation_cloud_layout: inflate loads the layout and passes its
 * root to bind. bind finds notify_main_iv_icon, parent_layout and title in that order and builds
 * an immutable instance only when all three exist.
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

public final class NotifacationCloudLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView notifyMainIvIcon;

  @NonNull
  public final RelativeLayout parentLayout;

  /**
   * Typed as ImageView; if the layout's title view is another type, the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ImageView title;

  private NotifacationCloudLayoutBinding(@NonNull RelativeLayout rootView,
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
  public static NotifacationCloudLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifacationCloudLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies LayoutParams here; attaching happens through addView, so the returned
    // binding wraps this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.notifacation_cloud_layout, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifacationCloudLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Check order picks the reported id: with both parent_layout and title absent, the break
    // happens at parent_layout and only that name is thrown.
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

      // The root must be a RelativeLayout; this cast runs only after all three children are found.
      return new NotifacationCloudLayoutBinding((RelativeLayout) rootView, notifyMainIvIcon,
          parentLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
