/*
 * Binds the item_tafsir_line layout: inflate builds the tree and passes it to bind. bind finds the
 * TafsirTextView cvTafsirText below the FrameLayout root and wraps both, or throws naming the
 * missing id.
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
import com.prilavel.quranShow.tafsir.ui.drawTafsir.view.tafsir.TafsirTextView;

public final class ItemTafsirLineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TafsirTextView cvTafsirText;

  /**
   * Private and called only from bind after the lookup succeeded, so cvTafsirText is never null in
   * an instance.
   */
  private ItemTafsirLineBinding(@NonNull FrameLayout rootView, @NonNull TafsirTextView cvTafsirText) {
    this.rootView = rootView;
    this.cvTafsirText = cvTafsirText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTafsirLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTafsirLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; passing parent only shapes the layout params. A true
    // attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_tafsir_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTafsirLineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cvTafsirText;
      // Searches below rootView, not rootView itself. A view of another class under this id throws
      // ClassCastException here.
      TafsirTextView cvTafsirText = ViewBindings.findChildViewById(rootView, id);
      if (cvTafsirText == null) {
        break missingId;
      }

      return new ItemTafsirLineBinding((FrameLayout) rootView, cvTafsirText);
    }
    // The id is still R.id.cvTafsirText, so the message reads as <package>:id/cvTafsirText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
