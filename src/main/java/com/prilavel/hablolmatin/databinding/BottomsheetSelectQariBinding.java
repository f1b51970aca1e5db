/*
 * Gives typed access to the bottomsheet_select_qari layout, including an included sub-layout
 * wrapped in its own LayoutFreeSoundsHintBinding. inflate builds the tree and hands its root to
 * bind. bind finds six views by ID in turn and, for the included one, builds the nested binding
 * from the found view before continuing. The first lookup that returns null ends binding with a
 * NullPointerException naming that ID, so a returned instance has every field set.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.prilavel.core.customview.custombutton.MaterialButtonMedium;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

public final class BottomsheetSelectQariBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView buttonContainer;

  @NonNull
  public final MaterialButtonMedium cancelBtn;

  @NonNull
  public final MaterialButtonMedium confirmBtn;

  /**
   * Holds a binding object rather than a view, so the included layout's children are reached
   * through this field instead of through fields of this class.
   */
  @NonNull
  public final LayoutFreeSoundsHintBinding includeFreeSounds;

  @NonNull
  public final LinearLayout layoutButtonOkCaRlRoot;

  @NonNull
  public final RecyclerView rvQariList;

  @NonNull
  public final IranSansRegularTextView tvTitle;

  private BottomsheetSelectQariBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView buttonContainer, @NonNull MaterialButtonMedium cancelBtn,
      @NonNull MaterialButtonMedium confirmBtn,
      @NonNull LayoutFreeSoundsHintBinding includeFreeSounds,
      @NonNull LinearLayout layoutButtonOkCaRlRoot, @NonNull RecyclerView rvQariList,
      @NonNull IranSansRegularTextView tvTitle) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.includeFreeSounds = includeFreeSounds;
    this.layoutButtonOkCaRlRoot = layoutButtonOkCaRlRoot;
    this.rvQariList = rvQariList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetSelectQariBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetSelectQariBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, then attaches by hand below;
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.bottomsheet_select_qari, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetSelectQariBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.buttonContainer;
      MaterialCardView buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      MaterialButtonMedium cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      MaterialButtonMedium confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.include_free_sounds;
      // Looked up as a plain View; its children are bound by LayoutFreeSoundsHintBinding.bind on
      // the next line, not here.
      View includeFreeSounds = ViewBindings.findChildViewById(rootView, id);
      if (includeFreeSounds == null) {
        break missingId;
      }
      // Runs only after the include itself was found, and id is not updated before it, so this
      // method's missing-view message never covers views inside the include.
      LayoutFreeSoundsHintBinding binding_includeFreeSounds = LayoutFreeSoundsHintBinding.bind(includeFreeSounds);

      id = R.id.layout_button_ok_ca_rlRoot;
      LinearLayout layoutButtonOkCaRlRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonOkCaRlRoot == null) {
        break missingId;
      }

      id = R.id.rv_qari_list;
      RecyclerView rvQariList = ViewBindings.findChildViewById(rootView, id);
      if (rvQariList == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      IranSansRegularTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException; the nested
      // binding, not the raw include view, is what gets stored.
      return new BottomsheetSelectQariBinding((ConstraintLayout) rootView, buttonContainer, cancelBtn,
          confirmBtn, binding_includeFreeSounds, layoutButtonOkCaRlRoot, rvQariList, tvTitle);
    }
    // id holds the first ID that was not found, for example cancel_btn if buttonContainer exists
    // but cancel_btn does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
