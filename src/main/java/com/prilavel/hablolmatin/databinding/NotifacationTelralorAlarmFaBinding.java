/*
 * Binds notifacation_telralor_alarm_fa with the same fields as NotifacationTelralorAlarmBinding.
 * inflate loads the layout and calls bind, which finds img and the two TextViews under the root
 * and builds the instance once all of them are present.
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
 * Binding for notifacation_telralor_alarm_fa. Unlike NotifacationTelralorAlarmBinding, parentLayout here
 * is the root view itself.
 */
public final class NotifacationTelralorAlarmFaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView img;

  /**
   * Holds the same object as rootView, so changes made through either reference affect the one
   * view.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final TextView tvInfoTelralor;

  @NonNull
  public final TextView tvTitleTelralor;

  private NotifacationTelralorAlarmFaBinding(@NonNull RelativeLayout rootView, @NonNull ImageView img,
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
  public static NotifacationTelralorAlarmFaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifacationTelralorAlarmFaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the root that bind casts to RelativeLayout; the
    // parent only shapes LayoutParams.
    View root = inflater.inflate(R.layout.notifacation_telralor_alarm_fa, parent, false);
    // A null parent with attachToParent true throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only img, tv_info_telralor and tv_title_telralor are looked up. parentLayout can never be the
   * reported missing view.
   */
  @NonNull
  public static NotifacationTelralorAlarmFaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // The cast happens between lookups: when img is found but the root is not a RelativeLayout,
      // ClassCastException is thrown before either TextView is looked up.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.tv_info_telralor;
      TextView tvInfoTelralor = ViewBindings.findChildViewById(rootView, id);
      // If both TextViews are absent, this check breaks first and only tv_info_telralor is named.
      if (tvInfoTelralor == null) {
        break missingId;
      }

      id = R.id.tv_title_telralor;
      TextView tvTitleTelralor = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTelralor == null) {
        break missingId;
      }

      return new NotifacationTelralorAlarmFaBinding((RelativeLayout) rootView, img, parentLayout,
          tvInfoTelralor, tvTitleTelralor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
