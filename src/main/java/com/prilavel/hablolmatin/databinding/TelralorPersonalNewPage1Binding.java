/*
 * Binds the telralor_personal_new_page1 layout into typed fields, so callers reach its views
 * without doing their own ID lookups. inflate creates the view tree from the layout and passes its
 * root to bind. bind resolves each child by ID in declaration order and constructs the binding
 * only once all of them are found, throwing at the first gap. The constructor only stores
 * references, so the binding shares its views with the hierarchy and adds no state of its own.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customtextview.IranSansLightTextView;
import com.prilavel.hablolmatin.R;

/**
 * Binding for R.layout.telralor_personal_new_page1: a CardView root holding two nested CardViews, two
 * LinearLayouts, a RadioGroup, two RadioButtons, an EditText and several IranSansLightTextView
 * labels. All fourteen public fields are non-null after bind.
 */
public final class TelralorPersonalNewPage1Binding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, typed as CardView so callers need no cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvProgramPeriod;

  @NonNull
  public final CardView cvProgramType;

  @NonNull
  public final LinearLayout lProgramType;

  @NonNull
  public final RadioButton newTelralorPageLimitRadiobutton;

  @NonNull
  public final RadioGroup newTelralorPageLimitRadiogroup;

  /**
   * This is the only editable view in this binding; reading and checking its text is left to
   * callers.
   */
  @NonNull
  public final EditText newTelralorPageNumberEditText;

  @NonNull
  public final IranSansLightTextView newTelralorPageNumberText;

  @NonNull
  public final IranSansLightTextView newTelralorProgramTypeDetailText;

  @NonNull
  public final LinearLayout newTelralorProgramTypeItem;

  @NonNull
  public final RadioButton newTelralorSessionLimitRadiobutton;

  @NonNull
  public final IranSansLightTextView newTelralorSessionNumberText;

  @NonNull
  public final IranSansLightTextView tvProgramPeriodDetails;

  @NonNull
  public final IranSansLightTextView tvProgramRange;

  @NonNull
  public final IranSansLightTextView tvProgramType;

  /**
   * Private, so instances come only from bind, which has confirmed every argument was found in the
   * tree.
   */
  private TelralorPersonalNewPage1Binding(@NonNull CardView rootView,
      @NonNull CardView cvProgramPeriod, @NonNull CardView cvProgramType,
      @NonNull LinearLayout lProgramType, @NonNull RadioButton newTelralorPageLimitRadiobutton,
      @NonNull RadioGroup newTelralorPageLimitRadiogroup, @NonNull EditText newTelralorPageNumberEditText,
      @NonNull IranSansLightTextView newTelralorPageNumberText,
      @NonNull IranSansLightTextView newTelralorProgramTypeDetailText,
      @NonNull LinearLayout newTelralorProgramTypeItem,
      @NonNull RadioButton newTelralorSessionLimitRadiobutton,
      @NonNull IranSansLightTextView newTelralorSessionNumberText,
      @NonNull IranSansLightTextView tvProgramPeriodDetails,
      @NonNull IranSansLightTextView tvProgramRange, @NonNull IranSansLightTextView tvProgramType) {
    this.rootView = rootView;
    this.cvProgramPeriod = cvProgramPeriod;
    this.cvProgramType = cvProgramType;
    this.lProgramType = lProgramType;
    this.newTelralorPageLimitRadiobutton = newTelralorPageLimitRadiobutton;
    this.newTelralorPageLimitRadiogroup = newTelralorPageLimitRadiogroup;
    this.newTelralorPageNumberEditText = newTelralorPageNumberEditText;
    this.newTelralorPageNumberText = newTelralorPageNumberText;
    this.newTelralorProgramTypeDetailText = newTelralorProgramTypeDetailText;
    this.newTelralorProgramTypeItem = newTelralorProgramTypeItem;
    this.newTelralorSessionLimitRadiobutton = newTelralorSessionLimitRadiobutton;
    this.newTelralorSessionNumberText = newTelralorSessionNumberText;
    this.tvProgramPeriodDetails = tvProgramPeriodDetails;
    this.tvProgramRange = tvProgramRange;
    this.tvProgramType = tvProgramType;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the same object that bind received, so changes made through it show in the live
    // hierarchy.
    return rootView;
  }

  @NonNull
  public static TelralorPersonalNewPage1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TelralorPersonalNewPage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater, so the root is
    // always inflated detached first.
    View root = inflater.inflate(R.layout.telralor_personal_new_page1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TelralorPersonalNewPage1Binding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // Each lookup sets id before searching, and the first null breaks out of this block. For
    // example, a layout lacking both the page-number EditText and tv_program_type reports only
    // new_telralor_page_number_edit_text, because that check comes sixth of fourteen and the later
    // ones never run.
    missingId: {
      id = R.id.cv_program_period;
      CardView cvProgramPeriod = ViewBindings.findChildViewById(rootView, id);
      if (cvProgramPeriod == null) {
        break missingId;
      }

      id = R.id.cv_program_type;
      CardView cvProgramType = ViewBindings.findChildViewById(rootView, id);
      if (cvProgramType == null) {
        break missingId;
      }

      id = R.id.l_program_type;
      LinearLayout lProgramType = ViewBindings.findChildViewById(rootView, id);
      if (lProgramType == null) {
        break missingId;
      }

      // The lookups do not depend on one another, so their order matters only for which missing ID
      // gets reported.
      id = R.id.new_telralor_page_limit_radiobutton;
      RadioButton newTelralorPageLimitRadiobutton = ViewBindings.findChildViewById(rootView, id);
      if (newTelralorPageLimitRadiobutton == null) {
        break missingId;
      }

      id = R.id.new_telralor_page_limit_radiogroup;
      RadioGroup newTelralorPageLimitRadiogroup = ViewBindings.findChildViewById(rootView, id);
      if (newTelralorPageLimitRadiogroup == null) {
        break missingId;
      }

      id = R.id.new_telralor_page_number_edit_text;
      EditText newTelralorPageNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (newTelralorPageNumberEditText == null) {
        break missingId;
      }

      id = R.id.new_telralor_page_number_text;
      // findChildViewById takes its type from the target variable, so a view with this ID that is
      // not an IranSansLightTextView throws ClassCastException here rather than counting as
      // missing.
      IranSansLightTextView newTelralorPageNumberText = ViewBindings.findChildViewById(rootView, id);
      if (newTelralorPageNumberText == null) {
        break missingId;
      }

      id = R.id.new_telralor_program_type_detail_text;
      IranSansLightTextView newTelralorProgramTypeDetailText = ViewBindings.findChildViewById(rootView, id);
      if (newTelralorProgramTypeDetailText == null) {
        break missingId;
      }

      id = R.id.new_telralor_program_type_item;
      LinearLayout newTelralorProgramTypeItem = ViewBindings.findChildViewById(rootView, id);
      if (newTelralorProgramTypeItem == null) {
        break missingId;
      }

      id = R.id.new_telralor_session_limit_radiobutton;
      RadioButton newTelralorSessionLimitRadiobutton = ViewBindings.findChildViewById(rootView, id);
      if (newTelralorSessionLimitRadiobutton == null) {
        break missingId;
      }

      id = R.id.new_telralor_session_number_text;
      IranSansLightTextView newTelralorSessionNumberText = ViewBindings.findChildViewById(rootView, id);
      if (newTelralorSessionNumberText == null) {
        break missingId;
      }

      id = R.id.tv_program_period_details;
      IranSansLightTextView tvProgramPeriodDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramPeriodDetails == null) {
        break missingId;
      }

      id = R.id.tv_program_range;
      IranSansLightTextView tvProgramRange = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramRange == null) {
        break missingId;
      }

      // The binding is constructed only after this final check passes.
      id = R.id.tv_program_type;
      IranSansLightTextView tvProgramType = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramType == null) {
        break missingId;
      }

      // The root cast requires a CardView; the children are passed in the constructor's parameter
      // order, which matches the field order.
      return new TelralorPersonalNewPage1Binding((CardView) rootView, cvProgramPeriod, cvProgramType,
          lProgramType, newTelralorPageLimitRadiobutton, newTelralorPageLimitRadiogroup,
          newTelralorPageNumberEditText, newTelralorPageNumberText, newTelralorProgramTypeDetailText,
          newTelralorProgramTypeItem, newTelralorSessionLimitRadiobutton, newTelralorSessionNumberText,
          tvProgramPeriodDetails, tvProgramRange, tvProgramType);
    }
    // Reached only after a break, with id holding the failed lookup; getResourceName converts it
    // to package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
