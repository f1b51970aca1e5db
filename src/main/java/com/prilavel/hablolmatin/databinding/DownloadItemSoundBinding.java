/*
 * Binds the download_item_sound layout, a ConstraintLayout root with nine required child views: a
 * button, icon-font text views, light and medium text views, a LinearLayout, an ImageView and a
 * plain View. inflate builds the tree and hands it to bind. bind searches the root's descendants
 * for the nine ids one after another and stops at the first absent one. Success returns a binding
 * whose public fields point at the found views, while failure throws a NullPointerException naming
 * that id. The constructor is private, so bind is the only way to get an instance.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.custombutton.IranSansMediumButton;
import com.prilavel.core.customview.customtextview.FontIconTextView;
import com.prilavel.core.customview.customtextview.IranSansLightTextView;
import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.hablolmatin.R;

public final class DownloadItemSoundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IranSansMediumButton itemDownloadSoundDownloadBtn;

  @NonNull
  public final FontIconTextView itemDownloadSoundDownloadedCountIv;

  @NonNull
  public final IranSansLightTextView itemDownloadSoundDownloadedCountTv;

  @NonNull
  public final FontIconTextView itemDownloadSoundPreviewIv;

  @NonNull
  public final LinearLayout itemDownloadSoundPreviewLl;

  @NonNull
  public final ImageView itemDownloadSoundQuaryIv;

  @NonNull
  public final IranSansMediumTextView itemDownloadSoundQuaryNameTv;

  @NonNull
  public final IranSansLightTextView itemDownloadSoundSizeTv;

  @NonNull
  public final View separatorView;

  private DownloadItemSoundBinding(@NonNull ConstraintLayout rootView,
      @NonNull IranSansMediumButton itemDownloadSoundDownloadBtn,
      @NonNull FontIconTextView itemDownloadSoundDownloadedCountIv,
      @NonNull IranSansLightTextView itemDownloadSoundDownloadedCountTv,
      @NonNull FontIconTextView itemDownloadSoundPreviewIv,
      @NonNull LinearLayout itemDownloadSoundPreviewLl, @NonNull ImageView itemDownloadSoundQuaryIv,
      @NonNull IranSansMediumTextView itemDownloadSoundQuaryNameTv,
      @NonNull IranSansLightTextView itemDownloadSoundSizeTv, @NonNull View separatorView) {
    this.rootView = rootView;
    this.itemDownloadSoundDownloadBtn = itemDownloadSoundDownloadBtn;
    this.itemDownloadSoundDownloadedCountIv = itemDownloadSoundDownloadedCountIv;
    this.itemDownloadSoundDownloadedCountTv = itemDownloadSoundDownloadedCountTv;
    this.itemDownloadSoundPreviewIv = itemDownloadSoundPreviewIv;
    this.itemDownloadSoundPreviewLl = itemDownloadSoundPreviewLl;
    this.itemDownloadSoundQuaryIv = itemDownloadSoundQuaryIv;
    this.itemDownloadSoundQuaryNameTv = itemDownloadSoundQuaryNameTv;
    this.itemDownloadSoundSizeTv = itemDownloadSoundSizeTv;
    this.separatorView = separatorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadItemSoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's layout attributes get no container params and
    // the view is not attached. The caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadItemSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. The view is added below only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.download_item_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadItemSoundBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // The order of these checks decides which id the exception names. If the download button and
      // the separator are both missing, the message reports item_download_sound_download_btn,
      // because that check breaks out first.
      id = R.id.item_download_sound_download_btn;
      // The generic result is cast on assignment, so a view with this id of a class other than
      // IranSansMediumButton throws ClassCastException instead of reaching the null check.
      IranSansMediumButton itemDownloadSoundDownloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemDownloadSoundDownloadBtn == null) {
        break missingId;
      }

      id = R.id.item_download_sound_downloaded_count_iv;
      FontIconTextView itemDownloadSoundDownloadedCountIv = ViewBindings.findChildViewById(rootView, id);
      if (itemDownloadSoundDownloadedCountIv == null) {
        break missingId;
      }

      id = R.id.item_download_sound_downloaded_count_tv;
      IranSansLightTextView itemDownloadSoundDownloadedCountTv = ViewBindings.findChildViewById(rootView, id);
      if (itemDownloadSoundDownloadedCountTv == null) {
        break missingId;
      }

      id = R.id.item_download_sound_preview_iv;
      FontIconTextView itemDownloadSoundPreviewIv = ViewBindings.findChildViewById(rootView, id);
      if (itemDownloadSoundPreviewIv == null) {
        break missingId;
      }

      id = R.id.item_download_sound_preview_ll;
      LinearLayout itemDownloadSoundPreviewLl = ViewBindings.findChildViewById(rootView, id);
      if (itemDownloadSoundPreviewLl == null) {
        break missingId;
      }

      id = R.id.item_download_sound_quary_iv;
      ImageView itemDownloadSoundQuaryIv = ViewBindings.findChildViewById(rootView, id);
      if (itemDownloadSoundQuaryIv == null) {
        break missingId;
      }

      id = R.id.item_download_sound_quary_name_tv;
      IranSansMediumTextView itemDownloadSoundQuaryNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemDownloadSoundQuaryNameTv == null) {
        break missingId;
      }

      id = R.id.item_download_sound_size_tv;
      IranSansLightTextView itemDownloadSoundSizeTv = ViewBindings.findChildViewById(rootView, id);
      if (itemDownloadSoundSizeTv == null) {
        break missingId;
      }

      // separatorView is typed as plain View, so any view class carrying this id satisfies the
      // lookup. The typed fields above are stricter.
      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all nine
      // lookups have already passed.
      return new DownloadItemSoundBinding((ConstraintLayout) rootView, itemDownloadSoundDownloadBtn,
          itemDownloadSoundDownloadedCountIv, itemDownloadSoundDownloadedCountTv,
          itemDownloadSoundPreviewIv, itemDownloadSoundPreviewLl, itemDownloadSoundQuaryIv,
          itemDownloadSoundQuaryNameTv, itemDownloadSoundSizeTv, separatorView);
    }
    // Reached only when a lookup returned null. id holds that view's id, and getResourceName
    // renders it as package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
