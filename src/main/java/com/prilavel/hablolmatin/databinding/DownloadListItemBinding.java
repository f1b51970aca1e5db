/*
 * Binds the download_list_item layout, a LinearLayout root with seventeen required child views:
 * text views in several fonts, icon-font text views, a checkbox, a progress bar and LinearLayout
 * and RelativeLayout containers. inflate creates the tree and calls bind. bind looks up each id
 * among the root's descendants in declaration order and either builds the binding with all
 * seventeen views or throws a NullPointerException for the first one missing. Every public field
 * is final and is set once by the private constructor, so a binding always refers to the views of
 * the single tree it was built from.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customcheckbox.CheckBoxCustom;
import com.prilavel.core.customview.customtextview.FontIconTextView;
import com.prilavel.core.customview.customtextview.IranSansLightTextView;
import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

public final class DownloadListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout downloadButtonLl;

  @NonNull
  public final IranSansMediumTextView downloadInfoDownloadName;

  @NonNull
  public final FontIconTextView downloadItemMoreFi;

  @NonNull
  public final IranSansRegularTextView downloadItemSeparatorDot;

  @NonNull
  public final IranSansLightTextView downloadItemTypeTv;

  @NonNull
  public final CheckBoxCustom downloadQueueCheckbox;

  @NonNull
  public final IranSansRegularTextView downloadQueueDetailsTv;

  @NonNull
  public final IranSansMediumTextView downloadQueueErrorTv;

  @NonNull
  public final IranSansRegularTextView downloadQueueFileSizeTv;

  @NonNull
  public final IranSansRegularTextView downloadQueueProgressTv;

  @NonNull
  public final ProgressBar downloadQueueProgressbar;

  @NonNull
  public final FontIconTextView downloadResumePlayFi;

  /**
   * Typed RelativeLayout. Because bind assigns the lookup result to this type, the view with this
   * id in the layout must be a RelativeLayout or a subclass.
   */
  @NonNull
  public final RelativeLayout downloadRl;

  @NonNull
  public final LinearLayout downloadView;

  @NonNull
  public final LinearLayout progressbarView;

  @NonNull
  public final LinearLayout rlDownloadEmpty;

  @NonNull
  public final IranSansRegularTextView tvDownloadEmpty;

  /**
   * Called only from bind once all seventeen lookups are non-null. The arguments follow the same
   * order as the lookups.
   */
  private DownloadListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout downloadButtonLl,
      @NonNull IranSansMediumTextView downloadInfoDownloadName,
      @NonNull FontIconTextView downloadItemMoreFi,
      @NonNull IranSansRegularTextView downloadItemSeparatorDot,
      @NonNull IranSansLightTextView downloadItemTypeTv,
      @NonNull CheckBoxCustom downloadQueueCheckbox,
      @NonNull IranSansRegularTextView downloadQueueDetailsTv,
      @NonNull IranSansMediumTextView downloadQueueErrorTv,
      @NonNull IranSansRegularTextView downloadQueueFileSizeTv,
      @NonNull IranSansRegularTextView downloadQueueProgressTv,
      @NonNull ProgressBar downloadQueueProgressbar,
      @NonNull FontIconTextView downloadResumePlayFi, @NonNull RelativeLayout downloadRl,
      @NonNull LinearLayout downloadView, @NonNull LinearLayout progressbarView,
      @NonNull LinearLayout rlDownloadEmpty, @NonNull IranSansRegularTextView tvDownloadEmpty) {
    this.rootView = rootView;
    this.downloadButtonLl = downloadButtonLl;
    this.downloadInfoDownloadName = downloadInfoDownloadName;
    this.downloadItemMoreFi = downloadItemMoreFi;
    this.downloadItemSeparatorDot = downloadItemSeparatorDot;
    this.downloadItemTypeTv = downloadItemTypeTv;
    this.downloadQueueCheckbox = downloadQueueCheckbox;
    this.downloadQueueDetailsTv = downloadQueueDetailsTv;
    this.downloadQueueErrorTv = downloadQueueErrorTv;
    this.downloadQueueFileSizeTv = downloadQueueFileSizeTv;
    this.downloadQueueProgressTv = downloadQueueProgressTv;
    this.downloadQueueProgressbar = downloadQueueProgressbar;
    this.downloadResumePlayFi = downloadResumePlayFi;
    this.downloadRl = downloadRl;
    this.downloadView = downloadView;
    this.progressbarView = progressbarView;
    this.rlDownloadEmpty = rlDownloadEmpty;
    this.tvDownloadEmpty = tvDownloadEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root is not attached and gets no layout params from a container,
    // so the caller adds getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only reads layout params from parent. The
    // explicit addView below attaches the view when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.download_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadListItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // Each step overwrites id before searching, so after a break id names exactly the view that
      // failed. For example, if download_view and tv_download_empty are both absent, the message
      // names download_view, because that check comes first.
      id = R.id.download_button_ll;
      LinearLayout downloadButtonLl = ViewBindings.findChildViewById(rootView, id);
      if (downloadButtonLl == null) {
        break missingId;
      }

      id = R.id.download_info_download_name;
      IranSansMediumTextView downloadInfoDownloadName = ViewBindings.findChildViewById(rootView, id);
      if (downloadInfoDownloadName == null) {
        break missingId;
      }

      id = R.id.download_item_more_fi;
      FontIconTextView downloadItemMoreFi = ViewBindings.findChildViewById(rootView, id);
      if (downloadItemMoreFi == null) {
        break missingId;
      }

      id = R.id.download_item_separator_dot;
      IranSansRegularTextView downloadItemSeparatorDot = ViewBindings.findChildViewById(rootView, id);
      if (downloadItemSeparatorDot == null) {
        break missingId;
      }

      id = R.id.download_item_type_tv;
      IranSansLightTextView downloadItemTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (downloadItemTypeTv == null) {
        break missingId;
      }

      id = R.id.download_queue_checkbox;
      // CheckBoxCustom is the required class for this id. A view of another class with the same id
      // fails the cast on assignment with ClassCastException, not the null check.
      CheckBoxCustom downloadQueueCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (downloadQueueCheckbox == null) {
        break missingId;
      }

      id = R.id.download_queue_details_tv;
      IranSansRegularTextView downloadQueueDetailsTv = ViewBindings.findChildViewById(rootView, id);
      if (downloadQueueDetailsTv == null) {
        break missingId;
      }

      id = R.id.download_queue_error_tv;
      IranSansMediumTextView downloadQueueErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (downloadQueueErrorTv == null) {
        break missingId;
      }

      // This lookup uses an id with a mixed-case name. R.id fields match the layout's id name
      // exactly, so renaming the id in the layout also requires changing this line.
      id = R.id.download_queue_fileSize_tv;
      IranSansRegularTextView downloadQueueFileSizeTv = ViewBindings.findChildViewById(rootView, id);
      if (downloadQueueFileSizeTv == null) {
        break missingId;
      }

      id = R.id.download_queue_progress_tv;
      IranSansRegularTextView downloadQueueProgressTv = ViewBindings.findChildViewById(rootView, id);
      if (downloadQueueProgressTv == null) {
        break missingId;
      }

      id = R.id.download_queue_progressbar;
      // The progress bar is required like every other view. A layout without it makes bind throw,
      // even if the item never shows progress.
      ProgressBar downloadQueueProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (downloadQueueProgressbar == null) {
        break missingId;
      }

      id = R.id.download_resume_play_fi;
      FontIconTextView downloadResumePlayFi = ViewBindings.findChildViewById(rootView, id);
      if (downloadResumePlayFi == null) {
        break missingId;
      }

      id = R.id.download_rl;
      RelativeLayout downloadRl = ViewBindings.findChildViewById(rootView, id);
      if (downloadRl == null) {
        break missingId;
      }

      id = R.id.download_view;
      LinearLayout downloadView = ViewBindings.findChildViewById(rootView, id);
      if (downloadView == null) {
        break missingId;
      }

      id = R.id.progressbar_view;
      LinearLayout progressbarView = ViewBindings.findChildViewById(rootView, id);
      if (progressbarView == null) {
        break missingId;
      }

      // Typed LinearLayout. The view with this id must be that class or a subclass, or the
      // assignment throws ClassCastException.
      id = R.id.rl_download_empty;
      LinearLayout rlDownloadEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlDownloadEmpty == null) {
        break missingId;
      }

      id = R.id.tv_download_empty;
      IranSansRegularTextView tvDownloadEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadEmpty == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException. The check comes
      // only after every child lookup has passed.
      return new DownloadListItemBinding((LinearLayout) rootView, downloadButtonLl,
          downloadInfoDownloadName, downloadItemMoreFi, downloadItemSeparatorDot,
          downloadItemTypeTv, downloadQueueCheckbox, downloadQueueDetailsTv,
          downloadQueueErrorTv, downloadQueueFileSizeTv, downloadQueueProgressTv,
          downloadQueueProgressbar, downloadResumePlayFi, downloadRl, downloadView,
          progressbarView, rlDownloadEmpty, tvDownloadEmpty);
    }
    // Only the break paths get here. The message carries the full resource name of the first id
    // that findChildViewById could not resolve under the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
