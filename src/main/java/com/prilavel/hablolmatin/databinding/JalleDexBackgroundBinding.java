/*
 * Binds the two text views of the dratalor_sure_background layout under JalleDex field names. Both
 * inflate overloads end in bind. bind looks up the personal text first and the player text second,
 * and stops at the first one missing. Otherwise it casts the root to LinearLayout and builds the
 * instance.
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

import com.prilavel.hablolmatin.R;

/**
 * Typed handles to the two text views of dratalor_sure_background. Both are guaranteed non-null
 * once bind returns.
 */
public final class JalleDexBackgroundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView jalleDexBackgroundPersonalTv;

  @NonNull
  public final TextView jalleDexBackgroundPlayerTv;

  private JalleDexBackgroundBinding(@NonNull LinearLayout rootView,
      @NonNull TextView jalleDexBackgroundPersonalTv,
      @NonNull TextView jalleDexBackgroundPlayerTv) {
    this.rootView = rootView;
    this.jalleDexBackgroundPersonalTv = jalleDexBackgroundPersonalTv;
    this.jalleDexBackgroundPlayerTv = jalleDexBackgroundPlayerTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JalleDexBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JalleDexBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is dratalor_sure_background, not a name matching the class. It is
    // inflated unattached and added by hand, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dratalor_sure_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JalleDexBackgroundBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Checked first: if both text views are absent, the exception names
      // dratalor_sure_background_personal_tv.
      id = R.id.dratalor_sure_background_personal_tv;
      TextView jalleDexBackgroundPersonalTv = ViewBindings.findChildViewById(rootView, id);
      if (jalleDexBackgroundPersonalTv == null) {
        break missingId;
      }

      id = R.id.dratalor_sure_background_player_tv;
      TextView jalleDexBackgroundPlayerTv = ViewBindings.findChildViewById(rootView, id);
      if (jalleDexBackgroundPlayerTv == null) {
        break missingId;
      }

      // The root cast happens only after both lookups pass, so a root of the wrong type yields
      // ClassCastException rather than the missing-view message.
      return new JalleDexBackgroundBinding((LinearLayout) rootView,
          jalleDexBackgroundPersonalTv, jalleDexBackgroundPlayerTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
