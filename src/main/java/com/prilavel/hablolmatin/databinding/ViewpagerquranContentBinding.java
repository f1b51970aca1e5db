/*
 * Binds the Quran-content layout to typed fields, including a CustomViewPager, a quran_text
 * ConstraintLayout and four included panels wrapped as nested bindings. bind resolves the children
 * in order and jumps to a NullPointerException naming the first missing id. Unlike the other
 * children, clViewPager is not looked up by id: it is the root view itself. So it and rootView
 * refer to the same object, and it can never be the cause of a missing-view error.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.customwidget.CustomViewPager;
import com.prilavel.hablolmatin.R;

public final class ViewpagerquranContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionUndoFullscreen;

  /**
   * Same object as rootView; bind sets it from the root cast rather than from a child lookup.
   */
  @NonNull
  public final ConstraintLayout clViewPager;

  @NonNull
  public final NotificationPermissionAlertHintBinding includeNotificationHint;

  @NonNull
  public final HeaderGotoQuranBinding infoPanel;

  @NonNull
  public final PlayerPanelBinding playPanel;

  /**
   * Typed as ConstraintLayout, so the quran_text element in this layout must be one; any other
   * type fails with ClassCastException on assignment in bind.
   */
  @NonNull
  public final ConstraintLayout quranText;

  @NonNull
  public final HeaderQuranBinding toolbar;

  @NonNull
  public final CustomViewPager viewpagerquran;

  private ViewpagerquranContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionUndoFullscreen, @NonNull ConstraintLayout clViewPager,
      @NonNull NotificationPermissionAlertHintBinding includeNotificationHint,
      @NonNull HeaderGotoQuranBinding infoPanel, @NonNull PlayerPanelBinding playPanel,
      @NonNull ConstraintLayout quranText, @NonNull HeaderQuranBinding toolbar,
      @NonNull CustomViewPager viewpagerquran) {
    this.rootView = rootView;
    this.actionUndoFullscreen = actionUndoFullscreen;
    this.clViewPager = clViewPager;
    this.includeNotificationHint = includeNotificationHint;
    this.infoPanel = infoPanel;
    this.playPanel = playPanel;
    this.quranText = quranText;
    this.toolbar = toolbar;
    this.viewpagerquran = viewpagerquran;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpagerquranContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpagerquranContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent's layout params apply; addView below performs the optional
    // attach and needs a non-null parent.
    View root = inflater.inflate(R.layout.viewpagerquran_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpagerquranContentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.action_undo_fullscreen;
      ImageView actionUndoFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (actionUndoFullscreen == null) {
        break missingId;
      }

      // No id is assigned for this step because nothing is searched. The cast throws
      // ClassCastException if the root is not a ConstraintLayout, before any later lookup runs.
      ConstraintLayout clViewPager = (ConstraintLayout) rootView;

      id = R.id.include_notification_hint;
      View includeNotificationHint = ViewBindings.findChildViewById(rootView, id);
      if (includeNotificationHint == null) {
        break missingId;
      }
      // The nested bind checks the hint's own children and can throw its own missing-view error.
      NotificationPermissionAlertHintBinding binding_includeNotificationHint = NotificationPermissionAlertHintBinding.bind(includeNotificationHint);

      id = R.id.info_panel;
      View infoPanel = ViewBindings.findChildViewById(rootView, id);
      if (infoPanel == null) {
        break missingId;
      }
      HeaderGotoQuranBinding binding_infoPanel = HeaderGotoQuranBinding.bind(infoPanel);

      id = R.id.play_panel;
      View playPanel = ViewBindings.findChildViewById(rootView, id);
      if (playPanel == null) {
        break missingId;
      }
      PlayerPanelBinding binding_playPanel = PlayerPanelBinding.bind(playPanel);

      id = R.id.quran_text;
      ConstraintLayout quranText = ViewBindings.findChildViewById(rootView, id);
      if (quranText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      HeaderQuranBinding binding_toolbar = HeaderQuranBinding.bind(toolbar);

      id = R.id.viewpagerquran;
      // Last lookup; if it fails, id holds R.id.viewpagerquran and the message names that view.
      CustomViewPager viewpagerquran = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerquran == null) {
        break missingId;
      }

      // rootView is cast again and passed alongside clViewPager, so both fields end up pointing at
      // the root.
      return new ViewpagerquranContentBinding((ConstraintLayout) rootView, actionUndoFullscreen,
          clViewPager, binding_includeNotificationHint, binding_infoPanel, binding_playPanel,
          quranText, binding_toolbar, viewpagerquran);
    }
    // Runs only after a break, with id naming the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
