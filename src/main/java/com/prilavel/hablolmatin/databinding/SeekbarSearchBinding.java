/*
 * Binds the seekbar_search layout: a LinearLayout root with an included ok/cancel button layout, a
 * SeekBar, the RelativeLayout around it and a title TextView. Both inflate overloads funnel into
 * bind, which resolves the four ids in order. It wraps the included button layout in
 * LayoutButtonOkCaBinding and throws on the first view not found.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;

public final class SeekbarSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutButtonOkCaBinding layoutButtonOkCa;

  @NonNull
  public final SeekBar seekBarDi;

  @NonNull
  public final RelativeLayout seekbarLayout;

  @NonNull
  public final TextView titlelabel;

  private SeekbarSearchBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutButtonOkCaBinding layoutButtonOkCa, @NonNull SeekBar seekBarDi,
      @NonNull RelativeLayout seekbarLayout, @NonNull TextView titlelabel) {
    this.rootView = rootView;
    this.layoutButtonOkCa = layoutButtonOkCa;
    this.seekBarDi = seekBarDi;
    this.seekbarLayout = seekbarLayout;
    this.titlelabel = titlelabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeekbarSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeekbarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching, when requested, is done afterwards
    // with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.seekbar_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeekbarSearchBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Any break leaves id set to the lookup that failed, which the code after this block turns
    // into the error message.
    missingId: {
      id = R.id.layout_button_ok_ca;
      View layoutButtonOkCa = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonOkCa == null) {
        break missingId;
      }
      // This nested bind can throw for its own missing children before seek_bar_di is looked up.
      LayoutButtonOkCaBinding binding_layoutButtonOkCa = LayoutButtonOkCaBinding.bind(layoutButtonOkCa);

      id = R.id.seek_bar_di;
      SeekBar seekBarDi = ViewBindings.findChildViewById(rootView, id);
      if (seekBarDi == null) {
        break missingId;
      }

      id = R.id.seekbar_layout;
      RelativeLayout seekbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (seekbarLayout == null) {
        break missingId;
      }

      id = R.id.titlelabel;
      TextView titlelabel = ViewBindings.findChildViewById(rootView, id);
      if (titlelabel == null) {
        break missingId;
      }

      // This is reached only when all four lookups succeed, and the root cast needs a LinearLayout
      // at the top of the layout.
      return new SeekbarSearchBinding((LinearLayout) rootView, binding_layoutButtonOkCa, seekBarDi,
          seekbarLayout, titlelabel);
    }
    // For example, a missing titlelabel yields "Missing required view with ID: " followed by a
    // name of the form package:id/titlelabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
