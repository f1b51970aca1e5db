/*
 * Binds the translation-content layout to typed fields: an undo-fullscreen image, a black overlay
 * view, a CustomViewPager, and four included panels held as nested bindings (notification hint,
 * info panel, player panel, toolbar). Both inflate overloads end in bind. bind checks the children
 * in a fixed order, stops at the first one it cannot find, and reports that view's resource name
 * in a NullPointerException. Only a fully resolved set of views reaches the private constructor,
 * so no field is ever null.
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

public final class ViewpagerTranslateContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionUndoFullscreen;

  /**
   * Nested binding for the included notification-permission hint; its own views are reached
   * through this object's fields.
   */
  @NonNull
  public final NotificationPermissionAlertHintBinding includeNotificationHint;

  @NonNull
  public final HeaderGotoQuranBinding infoPanel;

  @NonNull
  public final PlayerPanelBinding playPanel;

  @NonNull
  public final HeaderQuranBinding toolbar;

  @NonNull
  public final View viewBlack;

  @NonNull
  public final CustomViewPager viewpagerTranslate;

  private ViewpagerTranslateContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionUndoFullscreen,
      @NonNull NotificationPermissionAlertHintBinding includeNotificationHint,
      @NonNull HeaderGotoQuranBinding infoPanel, @NonNull PlayerPanelBinding playPanel,
      @NonNull HeaderQuranBinding toolbar, @NonNull View viewBlack,
      @NonNull CustomViewPager viewpagerTranslate) {
    this.rootView = rootView;
    this.actionUndoFullscreen = actionUndoFullscreen;
    this.includeNotificationHint = includeNotificationHint;
    this.infoPanel = infoPanel;
    this.playPanel = playPanel;
    this.toolbar = toolbar;
    this.viewBlack = viewBlack;
    this.viewpagerTranslate = viewpagerTranslate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpagerTranslateContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpagerTranslateContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here and the attach is done by hand below, so the returned
    // binding is the same whether or not the view is added. A true flag with a null parent throws
    // from addView.
    View root = inflater.inflate(R.layout.viewpager_translate_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpagerTranslateContentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.action_undo_fullscreen;
      ImageView actionUndoFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (actionUndoFullscreen == null) {
        break missingId;
      }

      id = R.id.include_notification_hint;
      // Includes are found as a plain View first and bound afterwards; the null check must come
      // first so bind is never handed a null root.
      View includeNotificationHint = ViewBindings.findChildViewById(rootView, id);
      if (includeNotificationHint == null) {
        break missingId;
      }
      // The nested bind validates the hint's own children and may throw its own missing-view
      // error.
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

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      HeaderQuranBinding binding_toolbar = HeaderQuranBinding.bind(toolbar);

      id = R.id.view_black;
      View viewBlack = ViewBindings.findChildViewById(rootView, id);
      if (viewBlack == null) {
        break missingId;
      }

      id = R.id.viewpager_translate;
      CustomViewPager viewpagerTranslate = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerTranslate == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, and this same object is what getRoot returns.
      return new ViewpagerTranslateContentBinding((ConstraintLayout) rootView, actionUndoFullscreen,
          binding_includeNotificationHint, binding_infoPanel, binding_playPanel, binding_toolbar,
          viewBlack, viewpagerTranslate);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
