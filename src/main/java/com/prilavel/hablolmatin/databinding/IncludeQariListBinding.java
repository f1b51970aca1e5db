/*
 * Wraps the include_qari_list layout: a LinearLayout root holding two pairs, each made of a
 * RecyclerView and an IranSansMediumTextView title. inflate produces the tree and forwards its
 * root to bind. bind resolves the four children in the order first list, first title, second list,
 * second title, and constructs the object only when all four exist.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.hablolmatin.R;

public final class IncludeQariListBinding implements ViewBinding {
  /**
   * Cast from the view given to bind; getRoot exposes it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView firstRowSoundRv;

  @NonNull
  public final IranSansMediumTextView firstRowSoundTitleTv;

  @NonNull
  public final RecyclerView secondRowSoundRv;

  @NonNull
  public final IranSansMediumTextView secondRowSoundTitleTv;

  /**
   * Private; bind is the only caller, and it has already rejected any null lookup.
   */
  private IncludeQariListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView firstRowSoundRv, @NonNull IranSansMediumTextView firstRowSoundTitleTv,
      @NonNull RecyclerView secondRowSoundRv,
      @NonNull IranSansMediumTextView secondRowSoundTitleTv) {
    this.rootView = rootView;
    this.firstRowSoundRv = firstRowSoundRv;
    this.firstRowSoundTitleTv = firstRowSoundTitleTv;
    this.secondRowSoundRv = secondRowSoundRv;
    this.secondRowSoundTitleTv = secondRowSoundTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeQariListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates without a parent and leaves the result detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeQariListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps root as the layout's own root.
    // Passing attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.include_qari_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeQariListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The break carries out whichever id was assigned last. For example, if the first row resolves
    // but second_row_sound_rv is absent, the error names second_row_sound_rv, and the second title
    // is never searched.
    missingId: {
      id = R.id.first_row_sound_rv;
      RecyclerView firstRowSoundRv = ViewBindings.findChildViewById(rootView, id);
      if (firstRowSoundRv == null) {
        break missingId;
      }

      id = R.id.first_row_sound_title_tv;
      IranSansMediumTextView firstRowSoundTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (firstRowSoundTitleTv == null) {
        break missingId;
      }

      id = R.id.second_row_sound_rv;
      RecyclerView secondRowSoundRv = ViewBindings.findChildViewById(rootView, id);
      if (secondRowSoundRv == null) {
        break missingId;
      }

      id = R.id.second_row_sound_title_tv;
      IranSansMediumTextView secondRowSoundTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (secondRowSoundTitleTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new IncludeQariListBinding((LinearLayout) rootView, firstRowSoundRv,
          firstRowSoundTitleTv, secondRowSoundRv, secondRowSoundTitleTv);
    }
    // Only reached through a break, so id is always the absent view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
