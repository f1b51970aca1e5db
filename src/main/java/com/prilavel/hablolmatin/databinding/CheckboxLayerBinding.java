/*
 * Binds the checkbox_layer layout, a LinearLayout root holding a custom checkbox and a label
 * TextView. inflate builds the tree, and bind looks up the two children by ID and throws a
 * NullPointerException naming whichever is absent first, so both fields are set on every instance.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customcheckbox.CheckBoxCustom;
import com.prilavel.hablolmatin.R;

public final class CheckboxLayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBoxCustom chWord;

  @NonNull
  public final TextView lableTextView;

  private CheckboxLayerBinding(@NonNull LinearLayout rootView, @NonNull CheckBoxCustom chWord,
      @NonNull TextView lableTextView) {
    this.rootView = rootView;
    this.chWord = chWord;
    this.lableTextView = lableTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckboxLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckboxLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root parent's layout params while
    // still returning the root itself; the explicit addView then does the attach.
    View root = inflater.inflate(R.layout.checkbox_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckboxLayerBinding bind(@NonNull View rootView) {
    // Leaves the block holding the ID of the first missing view.
    int id;
    // ch_word is checked before lable_text_view, so when both are missing the message names
    // ch_word.
    missingId: {
      id = R.id.ch_word;
      CheckBoxCustom chWord = ViewBindings.findChildViewById(rootView, id);
      if (chWord == null) {
        break missingId;
      }

      id = R.id.lable_text_view;
      TextView lableTextView = ViewBindings.findChildViewById(rootView, id);
      if (lableTextView == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the layout's root is not a LinearLayout, even when both
      // children were found.
      return new CheckboxLayerBinding((LinearLayout) rootView, chWord, lableTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
