/*
 * Binds the grid_select_su layout, a LinearLayout holding a download icon, a download row, its
 * label and a title. inflate creates the tree and passes the root to bind. bind checks each child
 * id in a fixed order and throws a NullPointerException naming the first id not found. The root is
 * exposed both by getRoot and by gridSelectSuDownloadCl.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customtextview.IranSansLightTextView;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

public final class GridSelectSuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView and is never looked up by id.
   */
  @NonNull
  public final LinearLayout gridSelectSuDownloadCl;

  @NonNull
  public final ImageView gridSelectSuDownloadIv;

  @NonNull
  public final LinearLayout gridSelectSuDownloadLl;

  /**
   * The lookup is generic and is assigned to this custom TextView subclass. A view of another type
   * under this id would therefore fail with a ClassCastException, not with the missing-view
   * message.
   */
  @NonNull
  public final IranSansLightTextView gridSelectSuDownloadTv;

  @NonNull
  public final IranSansRegularTextView gridSelectSuTitleTv;

  private GridSelectSuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout gridSelectSuDownloadCl, @NonNull ImageView gridSelectSuDownloadIv,
      @NonNull LinearLayout gridSelectSuDownloadLl,
      @NonNull IranSansLightTextView gridSelectSuDownloadTv,
      @NonNull IranSansRegularTextView gridSelectSuTitleTv) {
    this.rootView = rootView;
    this.gridSelectSuDownloadCl = gridSelectSuDownloadCl;
    this.gridSelectSuDownloadIv = gridSelectSuDownloadIv;
    this.gridSelectSuDownloadLl = gridSelectSuDownloadLl;
    this.gridSelectSuDownloadTv = gridSelectSuDownloadTv;
    this.gridSelectSuTitleTv = gridSelectSuTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridSelectSuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. Otherwise the parent only supplies
   * layout params, and the root stays detached until the caller adds it.
   */
  @NonNull
  public static GridSelectSuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.grid_select_su, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridSelectSuBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      // The cast happens before any lookup. A root that is not a LinearLayout therefore fails here
      // with a ClassCastException rather than with the missing-view exception.
      LinearLayout gridSelectSuDownloadCl = (LinearLayout) rootView;
      id = R.id.grid_select_su_download_iv;
      ImageView gridSelectSuDownloadIv = ViewBindings.findChildViewById(rootView, id);
      if (gridSelectSuDownloadIv == null) {
        break missingId;
      }
      id = R.id.grid_select_su_download_ll;
      LinearLayout gridSelectSuDownloadLl = ViewBindings.findChildViewById(rootView, id);
      if (gridSelectSuDownloadLl == null) {
        break missingId;
      }
      id = R.id.grid_select_su_download_tv;
      IranSansLightTextView gridSelectSuDownloadTv = ViewBindings.findChildViewById(rootView, id);
      if (gridSelectSuDownloadTv == null) {
        break missingId;
      }
      id = R.id.grid_select_su_title_tv;
      IranSansRegularTextView gridSelectSuTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (gridSelectSuTitleTv == null) {
        break missingId;
      }
      return new GridSelectSuBinding((LinearLayout) rootView, gridSelectSuDownloadCl,
          gridSelectSuDownloadIv, gridSelectSuDownloadLl, gridSelectSuDownloadTv,
          gridSelectSuTitleTv);
    }
    // For example, if only grid_select_su_download_tv is absent, the icon and row lookups succeed,
    // id holds R.id.grid_select_su_download_tv, and the message names that full resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
