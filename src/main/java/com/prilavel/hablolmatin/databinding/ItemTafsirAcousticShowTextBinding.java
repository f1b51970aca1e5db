/*
 * Exposes the item_tafsir_acoustic_show_text layout as typed fields: a LinearLayout and two
 * IranSansRegularTextView views found below a RelativeLayout root. inflate builds the tree and
 * passes it to bind. bind checks each id in turn and either creates the binding or throws a
 * NullPointerException carrying the missing id's resource name. The private constructor means
 * every instance comes from a successful bind.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

public final class ItemTafsirAcousticShowTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as LinearLayout, so the layout must hold that class, or a subclass, under this id, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout itemTafsirShowTextLeftLayoutLl;

  /**
   * Both text fields share one type, so bind checks only each id's presence and class; swapping
   * the two ids in the layout would not be caught.
   */
  @NonNull
  public final IranSansRegularTextView itemTafsirShowTextRemainTime;

  @NonNull
  public final IranSansRegularTextView itemTafsirShowTextTvAyeh;

  private ItemTafsirAcousticShowTextBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout itemTafsirShowTextLeftLayoutLl,
      @NonNull IranSansRegularTextView itemTafsirShowTextRemainTime,
      @NonNull IranSansRegularTextView itemTafsirShowTextTvAyeh) {
    this.rootView = rootView;
    this.itemTafsirShowTextLeftLayoutLl = itemTafsirShowTextLeftLayoutLl;
    this.itemTafsirShowTextRemainTime = itemTafsirShowTextRemainTime;
    this.itemTafsirShowTextTvAyeh = itemTafsirShowTextTvAyeh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTafsirAcousticShowTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTafsirAcousticShowTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so attaching happens here by hand; attachToParent true with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_tafsir_acoustic_show_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTafsirAcousticShowTextBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when break exits the block it still holds the failing
    // id. Example: the left layout is found but itemTafsirShowTextRemainTime is not, so the
    // message names itemTafsirShowTextRemainTime and itemTafsirShowTextTvAyeh is never searched.
    missingId: {
      id = R.id.itemTafsirShowTextLeftLayoutLl;
      LinearLayout itemTafsirShowTextLeftLayoutLl = ViewBindings.findChildViewById(rootView, id);
      if (itemTafsirShowTextLeftLayoutLl == null) {
        break missingId;
      }

      id = R.id.itemTafsirShowTextRemainTime;
      IranSansRegularTextView itemTafsirShowTextRemainTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTafsirShowTextRemainTime == null) {
        break missingId;
      }

      id = R.id.itemTafsirShowTextTvAyeh;
      IranSansRegularTextView itemTafsirShowTextTvAyeh = ViewBindings.findChildViewById(rootView, id);
      if (itemTafsirShowTextTvAyeh == null) {
        break missingId;
      }

      // The RelativeLayout cast of the root runs only after all three lookups succeed; another
      // root class throws ClassCastException here.
      return new ItemTafsirAcousticShowTextBinding((RelativeLayout) rootView,
          itemTafsirShowTextLeftLayoutLl, itemTafsirShowTextRemainTime, itemTafsirShowTextTvAyeh);
    }
    // getResourceName yields a <package>:id/<name> string, so the message names the view instead
    // of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
