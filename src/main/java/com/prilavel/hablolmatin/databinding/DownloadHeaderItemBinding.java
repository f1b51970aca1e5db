/*
 * Binds the download_header_item layout, whose ConstraintLayout root also serves as the
 * aboutCardSecond field. inflate creates the tree and defers to bind. bind resolves four child
 * views in a fixed order and either returns a binding holding all of them or throws a
 * NullPointerException for the first id it cannot find. Callers then read the public fields, which
 * point at the views found in that tree.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customtextview.FontIconTextView;
import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.hablolmatin.R;

public final class DownloadHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root rather than a child. findChildViewById skips the root itself, so bind takes
   * this value straight from rootView instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout aboutCardSecond;

  @NonNull
  public final LinearLayout downloadHeaderPathInfo;

  @NonNull
  public final IranSansMediumTextView downloadHeaderTitle;

  @NonNull
  public final IranSansMediumTextView downloadParentItemPathInfo;

  @NonNull
  public final FontIconTextView eventParentItemIcon;

  private DownloadHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout aboutCardSecond, @NonNull LinearLayout downloadHeaderPathInfo,
      @NonNull IranSansMediumTextView downloadHeaderTitle,
      @NonNull IranSansMediumTextView downloadParentItemPathInfo,
      @NonNull FontIconTextView eventParentItemIcon) {
    this.rootView = rootView;
    this.aboutCardSecond = aboutCardSecond;
    this.downloadHeaderPathInfo = downloadHeaderPathInfo;
    this.downloadHeaderTitle = downloadHeaderTitle;
    this.downloadParentItemPathInfo = downloadParentItemPathInfo;
    this.eventParentItemIcon = eventParentItemIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without the inflater attaching the view. Attaching happens
    // below only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.download_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadHeaderItemBinding bind(@NonNull View rootView) {
    // The root view itself is the about card.
    ConstraintLayout aboutCardSecond = (ConstraintLayout) rootView;

    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in this order, so when several views are missing the exception names the
      // earliest. For example, with both download_header_title and event_parent_item_icon absent,
      // the throw reports download_header_title.
      id = R.id.download_header_path_info;
      LinearLayout downloadHeaderPathInfo = ViewBindings.findChildViewById(rootView, id);
      if (downloadHeaderPathInfo == null) {
        break missingId;
      }

      id = R.id.download_header_title;
      IranSansMediumTextView downloadHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (downloadHeaderTitle == null) {
        break missingId;
      }

      id = R.id.download_parent_item_path_info;
      IranSansMediumTextView downloadParentItemPathInfo = ViewBindings.findChildViewById(rootView, id);
      if (downloadParentItemPathInfo == null) {
        break missingId;
      }

      id = R.id.event_parent_item_icon;
      // The assignment casts to FontIconTextView, so a view with this id of another class throws
      // ClassCastException here instead of being reported as missing.
      FontIconTextView eventParentItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (eventParentItemIcon == null) {
        break missingId;
      }

      // rootView is cast again here, so the rootView and aboutCardSecond fields refer to the same
      // instance.
      return new DownloadHeaderItemBinding((ConstraintLayout) rootView, aboutCardSecond,
          downloadHeaderPathInfo, downloadHeaderTitle, downloadParentItemPathInfo,
          eventParentItemIcon);
    }
    // Only the break paths reach this. id is the last one tried, which is the one that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
