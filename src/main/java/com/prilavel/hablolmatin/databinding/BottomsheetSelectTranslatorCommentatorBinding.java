/*
 * Gives typed access to the bottomsheet_select_translator_commentator layout: a card, a
 * RecyclerView and a title text view under a ConstraintLayout root. inflate builds the tree, and
 * bind checks the three IDs in order. It constructs the binding only if all three are found, and
 * otherwise throws a NullPointerException that names the first missing ID.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

public final class BottomsheetSelectTranslatorCommentatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cvTitle;

  @NonNull
  public final RecyclerView rvTranslator;

  /**
   * Shares the tvTitle ID with other layouts in this package; the lookup in bind is limited to
   * this root, so the match comes from this layout.
   */
  @NonNull
  public final IranSansRegularTextView tvTitle;

  private BottomsheetSelectTranslatorCommentatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cvTitle, @NonNull RecyclerView rvTranslator,
      @NonNull IranSansRegularTextView tvTitle) {
    this.rootView = rootView;
    this.cvTitle = cvTitle;
    this.rvTranslator = rvTranslator;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetSelectTranslatorCommentatorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetSelectTranslatorCommentatorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to derive layout parameters; with attachToParent true it must be
    // non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.bottomsheet_select_translator_commentator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetSelectTranslatorCommentatorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order cvTitle, rv_translator, tvTitle decides which ID is reported: if rv_translator and
    // tvTitle are both absent, the message names rv_translator.
    missingId: {
      id = R.id.cvTitle;
      MaterialCardView cvTitle = ViewBindings.findChildViewById(rootView, id);
      if (cvTitle == null) {
        break missingId;
      }

      id = R.id.rv_translator;
      RecyclerView rvTranslator = ViewBindings.findChildViewById(rootView, id);
      if (rvTranslator == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      IranSansRegularTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new BottomsheetSelectTranslatorCommentatorBinding((ConstraintLayout) rootView, cvTitle,
          rvTranslator, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
