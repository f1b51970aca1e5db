/*
 * Binds the item_text_spinner layout, a ConstraintLayout root with five text views of three font
 * classes and one separator view. inflate builds the tree and always ends in bind. bind looks up
 * each id in a fixed order and either returns a binding with all six views or throws naming the
 * first missing id. Instances come only from bind, so no field is ever null.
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

import com.prilavel.core.customview.customtextview.IranSansLightTextView;
import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

public final class ItemTextSpinnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only IranSansLightTextView field; the layout must hold that class, or a subclass, under
   * this id, or bind throws ClassCastException.
   */
  @NonNull
  public final IranSansLightTextView itemTextSpinnerDetailTv;

  @NonNull
  public final IranSansRegularTextView itemTextSpinnerLabel;

  @NonNull
  public final IranSansRegularTextView itemTextSpinnerNumberTv;

  @NonNull
  public final IranSansRegularTextView itemTextSpinnerTitleCountAyeTv;

  /**
   * The only IranSansMediumTextView field, held to the same class rule as the detail view.
   */
  @NonNull
  public final IranSansMediumTextView itemTextSpinnerTitleTv;

  /**
   * Typed as plain View, so any view class under separatorView passes; only its presence is
   * checked.
   */
  @NonNull
  public final View separatorView;

  /**
   * Three adjacent parameters share IranSansRegularTextView, so swapping them here or in bind's
   * call compiles but wires the label, number and count views to the wrong fields.
   */
  private ItemTextSpinnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull IranSansLightTextView itemTextSpinnerDetailTv,
      @NonNull IranSansRegularTextView itemTextSpinnerLabel,
      @NonNull IranSansRegularTextView itemTextSpinnerNumberTv,
      @NonNull IranSansRegularTextView itemTextSpinnerTitleCountAyeTv,
      @NonNull IranSansMediumTextView itemTextSpinnerTitleTv, @NonNull View separatorView) {
    this.rootView = rootView;
    this.itemTextSpinnerDetailTv = itemTextSpinnerDetailTv;
    this.itemTextSpinnerLabel = itemTextSpinnerLabel;
    this.itemTextSpinnerNumberTv = itemTextSpinnerNumberTv;
    this.itemTextSpinnerTitleCountAyeTv = itemTextSpinnerTitleCountAyeTv;
    this.itemTextSpinnerTitleTv = itemTextSpinnerTitleTv;
    this.separatorView = separatorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so attaching is done by hand; attachToParent true with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_text_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextSpinnerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order, and each sets id before searching. Example: if
    // itemTextSpinnerNumberTv (third) is missing, the break leaves id at its value and the last
    // three ids are never searched.
    missingId: {
      id = R.id.itemTextSpinnerDetailTv;
      IranSansLightTextView itemTextSpinnerDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTextSpinnerDetailTv == null) {
        break missingId;
      }

      id = R.id.itemTextSpinnerLabel;
      IranSansRegularTextView itemTextSpinnerLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemTextSpinnerLabel == null) {
        break missingId;
      }

      id = R.id.itemTextSpinnerNumberTv;
      IranSansRegularTextView itemTextSpinnerNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTextSpinnerNumberTv == null) {
        break missingId;
      }

      id = R.id.itemTextSpinnerTitleCountAyeTv;
      IranSansRegularTextView itemTextSpinnerTitleCountAyeTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTextSpinnerTitleCountAyeTv == null) {
        break missingId;
      }

      id = R.id.itemTextSpinnerTitleTv;
      IranSansMediumTextView itemTextSpinnerTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTextSpinnerTitleTv == null) {
        break missingId;
      }

      id = R.id.separatorView;
      // Being a plain View, this lookup cannot fail on class, only on absence.
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The ConstraintLayout cast of the root comes
      // last, so a wrong root class throws ClassCastException.
      return new ItemTextSpinnerBinding((ConstraintLayout) rootView, itemTextSpinnerDetailTv,
          itemTextSpinnerLabel, itemTextSpinnerNumberTv, itemTextSpinnerTitleCountAyeTv,
          itemTextSpinnerTitleTv, separatorView);
    }
    // getResourceName turns the numeric id into <package>:id/<name> so the message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
