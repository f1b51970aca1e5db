/*
 * Binds the views of the notification_bar_simple layout, five image views and two text views under
 * a LinearLayout root, to final fields of one binding object. The inflate overloads inflate that
 * layout and hand its root to bind. bind looks up the seven children in order and builds the
 * binding only if all are present; otherwise it throws a NullPointerException naming the first
 * absent id. Unlike the professional bar, no field here refers to the root itself.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;

public final class NotificationBarSimpleBinding implements ViewBinding {
  /**
   * The root LinearLayout handed to bind, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView notificationBarIcon;

  @NonNull
  public final ImageView notificationBarNext;

  @NonNull
  public final ImageView notificationBarPlay;

  @NonNull
  public final ImageView notificationBarPrev;

  @NonNull
  public final TextView notificationBarReciter;

  @NonNull
  public final TextView notificationBarSurahName;

  /**
   * Stores the root and the seven views bind found. It is private, so instances come only from
   * bind or inflate.
   */
  private NotificationBarSimpleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView notificationBarIcon, @NonNull ImageView notificationBarNext,
      @NonNull ImageView notificationBarPlay, @NonNull ImageView notificationBarPrev,
      @NonNull TextView notificationBarReciter, @NonNull TextView notificationBarSurahName) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.notificationBarIcon = notificationBarIcon;
    this.notificationBarNext = notificationBarNext;
    this.notificationBarPlay = notificationBarPlay;
    this.notificationBarPrev = notificationBarPrev;
    this.notificationBarReciter = notificationBarReciter;
    this.notificationBarSurahName = notificationBarSurahName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationBarSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationBarSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater returns the layout root, not parent. Attaching,
    // when asked for, is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.notification_bar_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is ivClose, icon, next, play, prev, reciter, surah_name. For example, a
   * layout lacking both notification_bar_play and notification_bar_reciter reports only
   * notification_bar_play, because the break happens at the first miss.
   */
  @NonNull
  public static NotificationBarSimpleBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.notification_bar_icon;
      ImageView notificationBarIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationBarIcon == null) {
        break missingId;
      }

      id = R.id.notification_bar_next;
      ImageView notificationBarNext = ViewBindings.findChildViewById(rootView, id);
      if (notificationBarNext == null) {
        break missingId;
      }

      id = R.id.notification_bar_play;
      ImageView notificationBarPlay = ViewBindings.findChildViewById(rootView, id);
      if (notificationBarPlay == null) {
        break missingId;
      }

      id = R.id.notification_bar_prev;
      ImageView notificationBarPrev = ViewBindings.findChildViewById(rootView, id);
      if (notificationBarPrev == null) {
        break missingId;
      }

      id = R.id.notification_bar_reciter;
      TextView notificationBarReciter = ViewBindings.findChildViewById(rootView, id);
      if (notificationBarReciter == null) {
        break missingId;
      }

      id = R.id.notification_bar_surah_name;
      TextView notificationBarSurahName = ViewBindings.findChildViewById(rootView, id);
      if (notificationBarSurahName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout. It runs only after
      // all seven lookups have succeeded.
      return new NotificationBarSimpleBinding((LinearLayout) rootView, ivClose, notificationBarIcon,
          notificationBarNext, notificationBarPlay, notificationBarPrev, notificationBarReciter,
          notificationBarSurahName);
    }
    // getResourceName expands the int id into its full resource name so the message says which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
