/*
 * Binds the telralor_personal_new_page2 layout into typed references for its five named children
 * under a CardView root. inflate builds the tree and passes the root to bind. bind finds each
 * child by ID in a fixed order and builds the binding only if all are present; otherwise it throws
 * with the name of the first missing ID. The constructor only stores references, so the views stay
 * owned by the hierarchy.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customtextview.IranSansLightTextView;
import com.prilavel.hablolmatin.R;

/**
 * Binding for R.layout.telralor_personal_new_page2: a CardView root with four IranSansLightTextView
 * labels and one LinearLayout, all required.
 */
public final class TelralorPersonalNewPage2Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final IranSansLightTextView newTelralorDateText;

  @NonNull
  public final IranSansLightTextView newTelralorDateTypeDetailText;

  @NonNull
  public final LinearLayout newTelralorDateTypeItem;

  @NonNull
  public final IranSansLightTextView newTelralorDateTypeText;

  @NonNull
  public final IranSansLightTextView newTelralorEndDateText;

  /**
   * Private; bind is the only caller, and it calls only after checking each argument for null.
   */
  private TelralorPersonalNewPage2Binding(@NonNull CardView rootView,
      @NonNull IranSansLightTextView newTelralorDateText,
      @NonNull IranSansLightTextView newTelralorDateTypeDetailText,
      @NonNull LinearLayout newTelralorDateTypeItem,
      @NonNull IranSansLightTextView newTelralorDateTypeText,
      @NonNull IranSansLightTextView newTelralorEndDateText) {
    this.rootView = rootView;
    this.newTelralorDateText = newTelralorDateText;
    this.newTelralorDateTypeDetailText = newTelralorDateTypeDetailText;
    this.newTelralorDateTypeItem = newTelralorDateTypeItem;
    this.newTelralorDateTypeText = newTelralorDateTypeText;
    this.newTelralorEndDateText = newTelralorEndDateText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TelralorPersonalNewPage2Binding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TelralorPersonalNewPage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets parent supply layout parameters, while attaching is left to
    // addView below.
    View root = inflater.inflate(R.layout.telralor_personal_new_page2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TelralorPersonalNewPage2Binding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // There are five checks in order. For example, if new_telralor_date_type_item and
    // new_telralor_end_date_text are both missing, the third check fails and the message names
    // only new_telralor_date_type_item.
    missingId: {
      id = R.id.new_telralor_date_text;
      // The assignment casts the result to IranSansLightTextView, so a view of another class under
      // this ID throws ClassCastException instead of counting as missing.
      IranSansLightTextView newTelralorDateText = ViewBindings.findChildViewById(rootView, id);
      if (newTelralorDateText == null) {
        break missingId;
      }

      id = R.id.new_telralor_date_type_detail_text;
      IranSansLightTextView newTelralorDateTypeDetailText = ViewBindings.findChildViewById(rootView, id);
      if (newTelralorDateTypeDetailText == null) {
        break missingId;
      }

      id = R.id.new_telralor_date_type_item;
      LinearLayout newTelralorDateTypeItem = ViewBindings.findChildViewById(rootView, id);
      if (newTelralorDateTypeItem == null) {
        break missingId;
      }

      id = R.id.new_telralor_date_type_text;
      IranSansLightTextView newTelralorDateTypeText = ViewBindings.findChildViewById(rootView, id);
      if (newTelralorDateTypeText == null) {
        break missingId;
      }

      id = R.id.new_telralor_end_date_text;
      IranSansLightTextView newTelralorEndDateText = ViewBindings.findChildViewById(rootView, id);
      if (newTelralorEndDateText == null) {
        break missingId;
      }

      // The root cast requires a CardView; any other root class throws here, after all children
      // were found.
      return new TelralorPersonalNewPage2Binding((CardView) rootView, newTelralorDateText,
          newTelralorDateTypeDetailText, newTelralorDateTypeItem, newTelralorDateTypeText,
          newTelralorEndDateText);
    }
    // Reached only through a break, so id is the first failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
