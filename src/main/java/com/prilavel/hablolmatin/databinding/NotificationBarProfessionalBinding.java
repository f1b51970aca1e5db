/*
 * Binds the views of the notification_bar_professional layout to typed final fields, so callers
 * can reach each view without repeated lookups. The inflate overloads inflate that layout and hand
 * its root to bind, which is the only path to the private constructor. bind looks up each required
 * child by id in a fixed order and stops at the first absent one, throwing a NullPointerException
 * that names that resource. It builds the binding only when every view is found. The root is held
 * twice, as rootView and as notificationbg, and the binding keeps no other state.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;

public final class NotificationBarProfessionalBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout. getRoot returns it, and notificationbg refers
   * to this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FrameLayout notificationBar5secBackwardLayout;

  @NonNull
  public final TextView notificationBar5secBackwardText;

  @NonNull
  public final FrameLayout notificationBar5secForwardLayout;

  @NonNull
  public final TextView notificationBar5secForwardText;

  @NonNull
  public final ImageView notificationBarIcon;

  @NonNull
  public final ImageView notificationBarNext;

  @NonNull
  public final ImageView notificationBarPlay;

  @NonNull
  public final ImageView notificationBarPrev;

  @NonNull
  public final ProgressBar notificationBarProgressbar;

  @NonNull
  public final TextView notificationBarReciter;

  @NonNull
  public final TextView notificationBarSeekbarElapsedTimeText;

  @NonNull
  public final RelativeLayout notificationBarSeekbarLayout;

  @NonNull
  public final TextView notificationBarSeekbarTotalDurationText;

  @NonNull
  public final TextView notificationBarSurahName;

  /**
   * Not a looked-up child: bind assigns the root view itself here, so this field and getRoot()
   * return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout notificationbg;

  @NonNull
  public final LinearLayout textarea;

  /**
   * Private so that every instance goes through bind, which has already checked that each argument
   * is non-null. The constructor only stores references and checks nothing itself.
   */
  private NotificationBarProfessionalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttons, @NonNull ImageView ivClose,
      @NonNull FrameLayout notificationBar5secBackwardLayout,
      @NonNull TextView notificationBar5secBackwardText,
      @NonNull FrameLayout notificationBar5secForwardLayout,
      @NonNull TextView notificationBar5secForwardText, @NonNull ImageView notificationBarIcon,
      @NonNull ImageView notificationBarNext, @NonNull ImageView notificationBarPlay,
      @NonNull ImageView notificationBarPrev, @NonNull ProgressBar notificationBarProgressbar,
      @NonNull TextView notificationBarReciter,
      @NonNull TextView notificationBarSeekbarElapsedTimeText,
      @NonNull RelativeLayout notificationBarSeekbarLayout,
      @NonNull TextView notificationBarSeekbarTotalDurationText,
      @NonNull TextView notificationBarSurahName, @NonNull LinearLayout notificationbg,
      @NonNull LinearLayout textarea) {
    this.rootView = rootView;
    this.buttons = buttons;
    this.ivClose = ivClose;
    this.notificationBar5secBackwardLayout = notificationBar5secBackwardLayout;
    this.notificationBar5secBackwardText = notificationBar5secBackwardText;
    this.notificationBar5secForwardLayout = notificationBar5secForwardLayout;
    this.notificationBar5secForwardText = notificationBar5secForwardText;
    this.notificationBarIcon = notificationBarIcon;
    this.notificationBarNext = notificationBarNext;
    this.notificationBarPlay = notificationBarPlay;
    this.notificationBarPrev = notificationBarPrev;
    this.notificationBarProgressbar = notificationBarProgressbar;
    this.notificationBarReciter = notificationBarReciter;
    this.notificationBarSeekbarElapsedTimeText = notificationBarSeekbarElapsedTimeText;
    this.notificationBarSeekbarLayout = notificationBarSeekbarLayout;
    this.notificationBarSeekbarTotalDurationText = notificationBarSeekbarTotalDurationText;
    this.notificationBarSurahName = notificationBarSurahName;
    this.notificationbg = notificationbg;
    this.textarea = textarea;
  }

  /**
   * Returns the top-level view of the layout, typed as LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root gets no parent-derived layout params and is
   * attached to nothing.
   */
  @NonNull
  public static NotificationBarProfessionalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationBarProfessionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false, even when attachToParent is true. The parent is still
    // passed so the root's layout params are built for it. Attaching is done by hand below so that
    // the inflater returns the layout root rather than the parent, which is what it returns when
    // it attaches.
    View root = inflater.inflate(R.layout.notification_bar_professional, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView throws a
    // NullPointerException before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required ids in a fixed order, and id always holds the one being checked, so a
   * failure names exactly that view. For example, if notification_bar_play is absent, the lookups
   * from buttons through notification_bar_next succeed. The break then leaves id at
   * R.id.notification_bar_play, and the message carries that resource's full name.
   */
  @NonNull
  public static NotificationBarProfessionalBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.buttons;
      // findChildViewById searches the descendants of rootView and returns null when the id is
      // absent, which is the only failure checked here. A view of the wrong class fails at this
      // assignment with a ClassCastException instead.
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.notification_bar_5sec_backward_layout;
      FrameLayout notificationBar5secBackwardLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationBar5secBackwardLayout == null) {
        break missingId;
      }

      id = R.id.notification_bar_5sec_backward_text;
      TextView notificationBar5secBackwardText = ViewBindings.findChildViewById(rootView, id);
      if (notificationBar5secBackwardText == null) {
        break missingId;
      }

      id = R.id.notification_bar_5sec_forward_layout;
      FrameLayout notificationBar5secForwardLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationBar5secForwardLayout == null) {
        break missingId;
      }

      id = R.id.notification_bar_5sec_forward_text;
      TextView notificationBar5secForwardText = ViewBindings.findChildViewById(rootView, id);
      if (notificationBar5secForwardText == null) {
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

      id = R.id.notification_bar_progressbar;
      ProgressBar notificationBarProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (notificationBarProgressbar == null) {
        break missingId;
      }

      id = R.id.notification_bar_reciter;
      TextView notificationBarReciter = ViewBindings.findChildViewById(rootView, id);
      if (notificationBarReciter == null) {
        break missingId;
      }

      id = R.id.notification_bar_seekbar_elapsed_time_text;
      TextView notificationBarSeekbarElapsedTimeText = ViewBindings.findChildViewById(rootView, id);
      if (notificationBarSeekbarElapsedTimeText == null) {
        break missingId;
      }

      id = R.id.notification_bar_seekbar_layout;
      RelativeLayout notificationBarSeekbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (notificationBarSeekbarLayout == null) {
        break missingId;
      }

      id = R.id.notification_bar_seekbar_total_duration_text;
      TextView notificationBarSeekbarTotalDurationText = ViewBindings.findChildViewById(rootView, id);
      if (notificationBarSeekbarTotalDurationText == null) {
        break missingId;
      }

      id = R.id.notification_bar_surah_name;
      TextView notificationBarSurahName = ViewBindings.findChildViewById(rootView, id);
      if (notificationBarSurahName == null) {
        break missingId;
      }

      // The root is used directly rather than searched for, because the child lookup does not
      // examine the root itself. This cast runs before the textarea check, so a root that is not a
      // LinearLayout throws ClassCastException even if textarea is also absent.
      LinearLayout notificationbg = (LinearLayout) rootView;

      id = R.id.textarea;
      LinearLayout textarea = ViewBindings.findChildViewById(rootView, id);
      if (textarea == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded, so no null ever reaches the constructor.
      return new NotificationBarProfessionalBinding((LinearLayout) rootView, buttons, ivClose,
          notificationBar5secBackwardLayout, notificationBar5secBackwardText,
          notificationBar5secForwardLayout, notificationBar5secForwardText, notificationBarIcon,
          notificationBarNext, notificationBarPlay, notificationBarPrev, notificationBarProgressbar,
          notificationBarReciter, notificationBarSeekbarElapsedTimeText, notificationBarSeekbarLayout,
          notificationBarSeekbarTotalDurationText, notificationBarSurahName, notificationbg,
          textarea);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
