/*
 * Holds the single view of item_quran_arabic_line. inflate builds the tree, bind finds
 * cv_quran_text under the root FrameLayout, and the private constructor keeps both. A missing
 * cv_quran_text makes bind throw with that id's resource name.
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
import com.prilavel.quranShow.quran.draw.ui.view.arabic.QuranArabicTextView;

public final class ItemQuranArabicLineBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final QuranArabicTextView cvQuranText;

  private ItemQuranArabicLineBinding(@NonNull FrameLayout rootView,
      @NonNull QuranArabicTextView cvQuranText) {
    this.rootView = rootView;
    this.cvQuranText = cvQuranText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuranArabicLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuranArabicLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root is returned with parent's layout params. Attaching, if
    // requested, happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_quran_arabic_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuranArabicLineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With one lookup, the block either returns or falls through to the throw. The FrameLayout
    // cast runs only after cv_quran_text is found, and a view of another class under that id
    // throws ClassCastException.
    missingId: {
      id = R.id.cv_quran_text;
      QuranArabicTextView cvQuranText = ViewBindings.findChildViewById(rootView, id);
      if (cvQuranText == null) {
        break missingId;
      }

      return new ItemQuranArabicLineBinding((FrameLayout) rootView, cvQuranText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
