/*
 * Ties the item_quran_translate_line layout to typed references. Both inflate overloads build the
 * view tree and pass it to bind. bind finds the single QuranTranslateTextView below the
 * FrameLayout root and wraps both, or throws if it is absent.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;
import com.prilavel.quranShow.quran.draw.ui.view.translate.QuranTranslateTextView;

public final class ItemQuranTranslateLineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final QuranTranslateTextView cvTranslateText;

  /**
   * Only bind calls this, and only after the lookup succeeded, so both fields are non-null for as
   * long as the instance lives.
   */
  private ItemQuranTranslateLineBinding(@NonNull FrameLayout rootView,
      @NonNull QuranTranslateTextView cvTranslateText) {
    this.rootView = rootView;
    this.cvTranslateText = cvTranslateText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuranTranslateLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuranTranslateLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; passing parent still lets the inflater build layout
    // params suited to that parent. A true attachToParent with a null parent fails at addView with
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_quran_translate_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuranTranslateLineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cvTranslateText;
      // The search covers the views below rootView, not rootView itself. The result takes the
      // variable's type, so a different class under this id throws ClassCastException here.
      QuranTranslateTextView cvTranslateText = ViewBindings.findChildViewById(rootView, id);
      if (cvTranslateText == null) {
        break missingId;
      }

      return new ItemQuranTranslateLineBinding((FrameLayout) rootView, cvTranslateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
