/*
 * Gives typed access to the views of a support file message item: a card holding the file, a
 * date-time text and a file-name text. inflate builds the layout and sends its root to bind, which
 * finds the three children by id and throws for the first one that is absent.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.prilavel.core.customview.customtextview.IranSansLightTextView;
import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.hablolmatin.R;

/**
 * Fields are final and set only by the private constructor, which only bind calls.
 */
public final class SupportFileMessageItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cvFileContainer;

  @NonNull
  public final IranSansLightTextView tvDateTime;

  @NonNull
  public final IranSansMediumTextView tvFileName;

  private SupportFileMessageItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cvFileContainer, @NonNull IranSansLightTextView tvDateTime,
      @NonNull IranSansMediumTextView tvFileName) {
    this.rootView = rootView;
    this.cvFileContainer = cvFileContainer;
    this.tvDateTime = tvDateTime;
    this.tvFileName = tvFileName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportFileMessageItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportFileMessageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.support_file_message_item_layout, parent, false);
    // Calling addView on parent requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportFileMessageItemLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Lookup order is card, date time, file name. If the card is missing, id keeps
    // R.id.cv_file_container and the two text views are not searched.
    missingId: {
      id = R.id.cv_file_container;
      MaterialCardView cvFileContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvFileContainer == null) {
        break missingId;
      }

      id = R.id.tv_date_time;
      IranSansLightTextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      IranSansMediumTextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      // The cast requires the item root to be a ConstraintLayout.
      return new SupportFileMessageItemLayoutBinding((ConstraintLayout) rootView, cvFileContainer,
          tvDateTime, tvFileName);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
