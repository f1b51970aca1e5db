/*
 * Binds the tafsir-content layout to typed fields: an undo-fullscreen image, a tafsir_text
 * ConstraintLayout, a CustomViewPager and two included panels held as nested bindings. bind
 * resolves these in order and throws a NullPointerException naming the first missing id. The
 * clViewPager field is not looked up but set to the root view, so it always equals getRoot().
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

public final class ViewpagertafsirContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionUndoFullscreen;

  /**
   * Refers to the root itself, not to a separate child.
   */
  @NonNull
  public final ConstraintLayout clViewPager;

  @NonNull
  public final HeaderGotoQuranBinding infoPanel;

  @NonNull
  public final ConstraintLayout tafsirText;

  @NonNull
  public final HeaderQuranBinding toolbar;

  @NonNull
  public final CustomViewPager viewpagerTafsir;

  private ViewpagertafsirContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionUndoFullscreen, @NonNull ConstraintLayout clViewPager,
      @NonNull HeaderGotoQuranBinding infoPanel, @NonNull ConstraintLayout tafsirText,
      @NonNull HeaderQuranBinding toolbar, @NonNull CustomViewPager viewpagerTafsir) {
    this.rootView = rootView;
    this.actionUndoFullscreen = actionUndoFullscreen;
    this.clViewPager = clViewPager;
    this.infoPanel = infoPanel;
    this.tafsirText = tafsirText;
    this.toolbar = toolbar;
    this.viewpagerTafsir = viewpagerTafsir;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpagertafsirContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpagertafsirContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflate keeps the parent's layout params; attaching is done below only when
    // asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.viewpagertafsir_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpagertafsirContentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.action_undo_fullscreen;
      ImageView actionUndoFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (actionUndoFullscreen == null) {
        break missingId;
      }

      // Nothing is searched here, so id keeps its previous value; a root that is not a
      // ConstraintLayout fails with ClassCastException at this point.
      ConstraintLayout clViewPager = (ConstraintLayout) rootView;

      id = R.id.info_panel;
      View infoPanel = ViewBindings.findChildViewById(rootView, id);
      if (infoPanel == null) {
        break missingId;
      }
      // HeaderGotoQuranBinding.bind validates the included panel's own views and may throw its own
      // missing-view error.
      HeaderGotoQuranBinding binding_infoPanel = HeaderGotoQuranBinding.bind(infoPanel);

      id = R.id.tafsir_text;
      // The assignment casts the found view to ConstraintLayout, so a view of another type under
      // tafsir_text throws ClassCastException.
      ConstraintLayout tafsirText = ViewBindings.findChildViewById(rootView, id);
      if (tafsirText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      HeaderQuranBinding binding_toolbar = HeaderQuranBinding.bind(toolbar);

      id = R.id.viewpager_tafsir;
      CustomViewPager viewpagerTafsir = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerTafsir == null) {
        break missingId;
      }

      return new ViewpagertafsirContentBinding((ConstraintLayout) rootView, actionUndoFullscreen,
          clViewPager, binding_infoPanel, tafsirText, binding_toolbar, viewpagerTafsir);
    }
    // Reached only by a break; id is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
