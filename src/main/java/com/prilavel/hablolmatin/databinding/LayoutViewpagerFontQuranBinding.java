/*
 * Holds typed references to the views of the layout_viewpager_font_quran layout, including four
 * included sub-layouts that are exposed as their own binding holders rather than as plain views.
 * Inflating creates the layout and binds its root, and bind can also wrap an existing root. bind
 * looks up each child by ID in order. For each included layout it finds the included root and then
 * delegates to that layout's own bind before continuing.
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
import androidx.viewpager2.widget.ViewPager2;

import com.prilavel.hablolmatin.R;

public final class LayoutViewpagerFontQuranBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionUndoFullscreen;

  @NonNull
  public final ConstraintLayout clViewPager;

  @NonNull
  public final NotificationPermissionAlertHintBinding includeNotificationHint;

  @NonNull
  public final HeaderGotoQuranBinding infoPanel;

  @NonNull
  public final ImageView ivTileLeft;

  @NonNull
  public final ImageView ivTileRight;

  @NonNull
  public final PlayerPanelBinding playPanel;

  @NonNull
  public final ConstraintLayout quranText;

  @NonNull
  public final HeaderQuranBinding toolbar;

  @NonNull
  public final ViewPager2 viewPagerQuran;

  /**
   * bind passes the same ConstraintLayout as rootView and clViewPager.
   */
  private LayoutViewpagerFontQuranBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionUndoFullscreen, @NonNull ConstraintLayout clViewPager,
      @NonNull NotificationPermissionAlertHintBinding includeNotificationHint,
      @NonNull HeaderGotoQuranBinding infoPanel, @NonNull ImageView ivTileLeft,
      @NonNull ImageView ivTileRight, @NonNull PlayerPanelBinding playPanel,
      @NonNull ConstraintLayout quranText, @NonNull HeaderQuranBinding toolbar,
      @NonNull ViewPager2 viewPagerQuran) {
    this.rootView = rootView;
    this.actionUndoFullscreen = actionUndoFullscreen;
    this.clViewPager = clViewPager;
    this.includeNotificationHint = includeNotificationHint;
    this.infoPanel = infoPanel;
    this.ivTileLeft = ivTileLeft;
    this.ivTileRight = ivTileRight;
    this.playPanel = playPanel;
    this.quranText = quranText;
    this.toolbar = toolbar;
    this.viewPagerQuran = viewPagerQuran;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewpagerFontQuranBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewpagerFontQuranBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is kept unattached during inflation so the returned view is this layout's
    // ConstraintLayout root; attaching it afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_viewpager_font_quran, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewpagerFontQuranBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_undo_fullscreen;
      ImageView actionUndoFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (actionUndoFullscreen == null) {
        break missingId;
      }

      // The clViewPager ID is on the root itself, so the root is cast instead of searched. A root
      // of another type throws ClassCastException here, after only action_undo_fullscreen has been
      // checked.
      ConstraintLayout clViewPager = (ConstraintLayout) rootView;

      id = R.id.includeNotificationHint;
      // Included layouts are looked up as plain View, because only their root is needed here and
      // its type is left to the nested binding.
      View includeNotificationHint = ViewBindings.findChildViewById(rootView, id);
      if (includeNotificationHint == null) {
        break missingId;
      }
      // The nested bind runs at once, before the remaining lookups. Whatever it throws propagates
      // out of this method, and ivTileLeft and the later IDs are then never checked.
      NotificationPermissionAlertHintBinding binding_includeNotificationHint = NotificationPermissionAlertHintBinding.bind(includeNotificationHint);

      id = R.id.infoPanel;
      View infoPanel = ViewBindings.findChildViewById(rootView, id);
      if (infoPanel == null) {
        break missingId;
      }
      // Same two steps as the notification hint: find the included root, then wrap it in its own
      // binding.
      HeaderGotoQuranBinding binding_infoPanel = HeaderGotoQuranBinding.bind(infoPanel);

      id = R.id.ivTileLeft;
      ImageView ivTileLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTileLeft == null) {
        break missingId;
      }

      id = R.id.ivTileRight;
      ImageView ivTileRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTileRight == null) {
        break missingId;
      }

      id = R.id.playPanel;
      View playPanel = ViewBindings.findChildViewById(rootView, id);
      if (playPanel == null) {
        break missingId;
      }
      PlayerPanelBinding binding_playPanel = PlayerPanelBinding.bind(playPanel);

      id = R.id.quranText;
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

      // Example of the error path: with every earlier view present but view_pager_quran absent, id
      // is R.id.view_pager_quran at the break and the message names that ID.
      id = R.id.view_pager_quran;
      ViewPager2 viewPagerQuran = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerQuran == null) {
        break missingId;
      }

      // The holder receives the nested bindings, not the raw included views, so fields such as
      // toolbar and playPanel are binding objects whose own fields reach the inner views.
      return new LayoutViewpagerFontQuranBinding((ConstraintLayout) rootView, actionUndoFullscreen,
          clViewPager, binding_includeNotificationHint, binding_infoPanel, ivTileLeft, ivTileRight,
          binding_playPanel, quranText, binding_toolbar, viewPagerQuran);
    }
    // id is the last ID assigned before the break, which always matches the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
