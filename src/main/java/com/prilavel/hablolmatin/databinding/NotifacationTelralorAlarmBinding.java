/*
 * Binds notifacation_telralor_alarm: inflate loads it and passes the root to bind. bind looks up
 * an image, a parent RelativeLayout and two TextViews and builds the binding only when all are
 * found; otherwise it throws with the first missing resource name.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;

/**
 * Typed view references for notifacation_telralor_alarm. Every field is non-null once built, because
 * bind refuses to construct an instance with a missing view.
 */
public final class NotifacationTelralorAlarmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final RelativeLayout parentLayout;

  /**
   * TextView under the id tv_info_telralor, looked up before tv_title_telralor, so if both are
   * missing only this id is reported.
   */
  @NonNull
  public final TextView tvInfoTelralor;

  @NonNull
  public final TextView tvTitleTelralor;

  private NotifacationTelralorAlarmBinding(@NonNull RelativeLayout rootView, @NonNull ImageView img,
      @NonNull RelativeLayout parentLayout, @NonNull TextView tvInfoTelralor,
      @NonNull TextView tvTitleTelralor) {
    this.rootView = rootView;
    this.img = img;
    this.parentLayout = parentLayout;
    this.tvInfoTelralor = tvInfoTelralor;
    this.tvTitleTelralor = tvTitleTelralor;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifacationTelralorAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent and no attach; the returned root has no LayoutParams from a container until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifacationTelralorAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs LayoutParams; attach is always false, so the inflater returns this
    // layout's root for bind.
    View root = inflater.inflate(R.layout.notifacation_telralor_alarm, parent, false);
    // With attachToParent true, the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up img, parent_layout, tv_info_telralor and tv_title_telralor in that order. The first missing
   * one is reported by resource name.
   */
  @NonNull
  public static NotifacationTelralorAlarmBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // With img found but parent_layout missing, the break leaves id at parent_layout, and neither
    // TextView is looked up.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.parent_layout;
      RelativeLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.tv_info_telralor;
      TextView tvInfoTelralor = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoTelralor == null) {
        break missingId;
      }

      id = R.id.tv_title_telralor;
      TextView tvTitleTelralor = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTelralor == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast requires the root to be a
      // RelativeLayout.
      return new NotifacationTelralorAlarmBinding((RelativeLayout) rootView, img, parentLayout,
          tvInfoTelralor, tvTitleTelralor);
    }
    // The id from the failed step becomes a package:type/entry name, so the message shows a
    // readable id instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
