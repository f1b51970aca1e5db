/*
 * Wraps the comment-content layout so callers reach its views through typed final fields instead
 * of repeated lookups. Callers either inflate the layout through one of the two inflate methods,
 * which both end in bind, or pass an existing root to bind directly. bind looks up every required
 * child by id and wraps the three included panels in their own bindings before it builds the
 * object. The private constructor only stores what bind found, so every field is non-null once an
 * instance exists.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.customwidget.CustomViewPager;
import com.prilavel.hablolmatin.R;

public final class ViewpagerCommentContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionUndoFullscreen;

  @NonNull
  public final HeaderGotoQuranBinding infoPanel;

  @NonNull
  public final PlayerPanelBinding playPanel;

  @NonNull
  public final RelativeLayout quranText;

  @NonNull
  public final HeaderQuranBinding toolbar;

  @NonNull
  public final View viewBlack;

  @NonNull
  public final CustomViewPager viewpagerComment;

  private ViewpagerCommentContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionUndoFullscreen, @NonNull HeaderGotoQuranBinding infoPanel,
      @NonNull PlayerPanelBinding playPanel, @NonNull RelativeLayout quranText,
      @NonNull HeaderQuranBinding toolbar, @NonNull View viewBlack,
      @NonNull CustomViewPager viewpagerComment) {
    this.rootView = rootView;
    this.actionUndoFullscreen = actionUndoFullscreen;
    this.infoPanel = infoPanel;
    this.playPanel = playPanel;
    this.quranText = quranText;
    this.toolbar = toolbar;
    this.viewBlack = viewBlack;
    this.viewpagerComment = viewpagerComment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpagerCommentContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpagerCommentContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout parameters, and the
    // view is added by hand below only when asked. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.viewpager_comment_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpagerCommentContentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      // Each id is stored before its lookup, so after a break the error message names the view
      // that was missing.
      id = R.id.action_undo_fullscreen;
      ImageView actionUndoFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (actionUndoFullscreen == null) {
        break missingId;
      }

      id = R.id.info_panel;
      View infoPanel = ViewBindings.findChildViewById(rootView, id);
      if (infoPanel == null) {
        break missingId;
      }
      // HeaderGotoQuranBinding.bind runs its own checks on the included layout, so a view missing
      // inside the include fails there rather than here.
      HeaderGotoQuranBinding binding_infoPanel = HeaderGotoQuranBinding.bind(infoPanel);

      id = R.id.play_panel;
      View playPanel = ViewBindings.findChildViewById(rootView, id);
      if (playPanel == null) {
        break missingId;
      }
      PlayerPanelBinding binding_playPanel = PlayerPanelBinding.bind(playPanel);

      id = R.id.quran_text;
      RelativeLayout quranText = ViewBindings.findChildViewById(rootView, id);
      if (quranText == null) {
        break missingId;
      }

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

      id = R.id.viewpager_comment;
      CustomViewPager viewpagerComment = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerComment == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ViewpagerCommentContentBinding((ConstraintLayout) rootView, actionUndoFullscreen,
          binding_infoPanel, binding_playPanel, quranText, binding_toolbar, viewBlack,
          viewpagerComment);
    }
    // Reached only by a break; getResourceName turns the numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
