/*
 * Wraps the download_empty_item layout. inflate builds the view tree and hands it to bind. bind
 * looks up the single text view under the LinearLayout root and returns a binding that holds both
 * views, or throws naming the missing id.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.hablolmatin.R;

public final class DownloadEmptyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IranSansMediumTextView downloadItemEmptyTv;

  private DownloadEmptyItemBinding(@NonNull LinearLayout rootView,
      @NonNull IranSansMediumTextView downloadItemEmptyTv) {
    this.rootView = rootView;
    this.downloadItemEmptyTv = downloadItemEmptyTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the inflater builds the root's layout
    // params from the parent but does not add the view. The add happens on the next line only when
    // asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.download_empty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadEmptyItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.download_item_empty_tv;
      // findChildViewById searches the root's descendants but skips the root itself, so the root's
      // own id can never satisfy this lookup.
      IranSansMediumTextView downloadItemEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (downloadItemEmptyTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DownloadEmptyItemBinding((LinearLayout) rootView, downloadItemEmptyTv);
    }
    // Reached only through the break. id still holds the id that failed, and getResourceName turns
    // it into its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
