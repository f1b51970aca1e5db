/*
 * Binds the free_sound_sura_item layout: a ConstraintLayout with a download button, a separator
 * view, a file-size text and a sura text. Either inflate overload produces the root and hands it
 * to bind. bind looks up the four children in order and throws on the first one missing.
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

import com.prilavel.core.customview.custombutton.IranSansMediumButton;
import com.prilavel.core.customview.customtextview.IranSansLightTextView;
import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.hablolmatin.R;

public final class FreeSoundSuraItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IranSansMediumButton itemDownloadSoundDownloadBtn;

  @NonNull
  public final View separatorView;

  @NonNull
  public final IranSansLightTextView tvFileSize;

  @NonNull
  public final IranSansMediumTextView tvSelectedSura;

  /**
   * This constructor is private, so bind is the only way in, and every argument has been checked
   * for null before it is called.
   */
  private FreeSoundSuraItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull IranSansMediumButton itemDownloadSoundDownloadBtn, @NonNull View separatorView,
      @NonNull IranSansLightTextView tvFileSize, @NonNull IranSansMediumTextView tvSelectedSura) {
    this.rootView = rootView;
    this.itemDownloadSoundDownloadBtn = itemDownloadSoundDownloadBtn;
    this.separatorView = separatorView;
    this.tvFileSize = tvFileSize;
    this.tvSelectedSura = tvSelectedSura;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreeSoundSuraItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent, so the root is detached and gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FreeSoundSuraItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The root is attached by the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.free_sound_sura_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreeSoundSuraItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id always holds the lookup in progress. For example, if the button and separator are found
    // but tvFileSize is not, the break leaves id as R.id.tvFileSize and the message names it.
    missingId: {
      id = R.id.itemDownloadSoundDownloadBtn;
      IranSansMediumButton itemDownloadSoundDownloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemDownloadSoundDownloadBtn == null) {
        break missingId;
      }

      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.tvFileSize;
      IranSansLightTextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tvSelectedSura;
      IranSansMediumTextView tvSelectedSura = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedSura == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so a root of any other type throws
      // ClassCastException here rather than the missing-view error.
      return new FreeSoundSuraItemBinding((ConstraintLayout) rootView, itemDownloadSoundDownloadBtn,
          separatorView, tvFileSize, tvSelectedSura);
    }
    // getResourceName turns the failing numeric id into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
