/*
 * Builds and holds typed references to the views of the telralor planning info layout. Each
 * inflate overload turns the layout into a view tree, optionally adds it to a parent, and passes
 * the root to bind, which looks up fifteen ids in a fixed order. When all are found they go to the
 * private constructor in one positional call. Otherwise, the first missing id stops the lookups
 * and is reported in a NullPointerException.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;
import com.prilavel.core.customview.customedittext.IranSansRegularEditText;
import com.prilavel.core.customview.customradiobutton.IranSansRegularRadioButton;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

/**
 * Typed references to each view with an id in fragment_telralor_planing_info; the root must be a
 * ScrollView. All fields are set by bind and never null.
 */
public final class FragmentTelralorPlaningInfoBinding implements ViewBinding {
  /**
   * Private; this is the same object passed to bind, narrowed to ScrollView and exposed only by
   * getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final IranSansRegularEditText edtHowToHold;

  @NonNull
  public final IranSansRegularEditText edtTelralorStartDate;

  /**
   * The edtLayout fields and the edt fields are bound separately, each by its own id. bind does
   * not check how they nest.
   */
  @NonNull
  public final TextInputLayout edtLayoutHowToHold;

  @NonNull
  public final TextInputLayout edtLayoutTelralorStartDate;

  @NonNull
  public final TextInputLayout edtLayoutMeetingCount;

  @NonNull
  public final TextInputLayout edtLayoutReminder;

  @NonNull
  public final IranSansRegularEditText edtMeetingCount;

  @NonNull
  public final IranSansRegularEditText edtReminder;

  @NonNull
  public final LinearLayout llReminder;

  @NonNull
  public final IranSansRegularRadioButton rbMeeting;

  @NonNull
  public final IranSansRegularRadioButton rbOtherWay;

  @NonNull
  public final SwitchMaterial swReminder;

  @NonNull
  public final IranSansRegularTextView tvIndependentOnTitle;

  @NonNull
  public final IranSansRegularTextView tvTelralorEndDate;

  @NonNull
  public final IranSansRegularTextView tvTelralorProgramDetail;

  /**
   * Private, so bind is the only way to build an instance; the constructor stores its arguments
   * without checks. Several parameters share a type, so the positional order here and in the call
   * from bind must stay in step.
   */
  private FragmentTelralorPlaningInfoBinding(@NonNull ScrollView rootView,
      @NonNull IranSansRegularEditText edtHowToHold,
      @NonNull IranSansRegularEditText edtTelralorStartDate,
      @NonNull TextInputLayout edtLayoutHowToHold,
      @NonNull TextInputLayout edtLayoutTelralorStartDate,
      @NonNull TextInputLayout edtLayoutMeetingCount, @NonNull TextInputLayout edtLayoutReminder,
      @NonNull IranSansRegularEditText edtMeetingCount, @NonNull IranSansRegularEditText edtReminder,
      @NonNull LinearLayout llReminder, @NonNull IranSansRegularRadioButton rbMeeting,
      @NonNull IranSansRegularRadioButton rbOtherWay, @NonNull SwitchMaterial swReminder,
      @NonNull IranSansRegularTextView tvIndependentOnTitle,
      @NonNull IranSansRegularTextView tvTelralorEndDate,
      @NonNull IranSansRegularTextView tvTelralorProgramDetail) {
    this.rootView = rootView;
    this.edtHowToHold = edtHowToHold;
    this.edtTelralorStartDate = edtTelralorStartDate;
    this.edtLayoutHowToHold = edtLayoutHowToHold;
    this.edtLayoutTelralorStartDate = edtLayoutTelralorStartDate;
    this.edtLayoutMeetingCount = edtLayoutMeetingCount;
    this.edtLayoutReminder = edtLayoutReminder;
    this.edtMeetingCount = edtMeetingCount;
    this.edtReminder = edtReminder;
    this.llReminder = llReminder;
    this.rbMeeting = rbMeeting;
    this.rbOtherWay = rbOtherWay;
    this.swReminder = swReminder;
    this.tvIndependentOnTitle = tvIndependentOnTitle;
    this.tvTelralorEndDate = tvTelralorEndDate;
    this.tvTelralorProgramDetail = tvTelralorProgramDetail;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no container layout params and stays detached until the
   * caller adds it.
   */
  @NonNull
  public static FragmentTelralorPlaningInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTelralorPlaningInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attach is false, and any attaching happens on the
    // next lines.
    View root = inflater.inflate(R.layout.fragment_telralor_planing_info, parent, false);
    // Requires a non-null parent when attachToParent is true. The view is added before bind, so
    // the binding's root is already inside parent on return.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search the root's descendants, so an id set on the ScrollView itself would not be
   * found. Each result is cast to its declared class on assignment.
   */
  @NonNull
  public static FragmentTelralorPlaningInfoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, so only that one id is reported. If
      // edtHowToHold were missing, nothing after it would be searched and the message would name
      // edtHowToHold.
      id = R.id.edtHowToHold;
      IranSansRegularEditText edtHowToHold = ViewBindings.findChildViewById(rootView, id);
      if (edtHowToHold == null) {
        break missingId;
      }

      id = R.id.edtTelralorStartDate;
      IranSansRegularEditText edtTelralorStartDate = ViewBindings.findChildViewById(rootView, id);
      if (edtTelralorStartDate == null) {
        break missingId;
      }

      id = R.id.edtLayoutHowToHold;
      TextInputLayout edtLayoutHowToHold = ViewBindings.findChildViewById(rootView, id);
      if (edtLayoutHowToHold == null) {
        break missingId;
      }

      id = R.id.edtLayoutTelralorStartDate;
      TextInputLayout edtLayoutTelralorStartDate = ViewBindings.findChildViewById(rootView, id);
      if (edtLayoutTelralorStartDate == null) {
        break missingId;
      }

      id = R.id.edtLayoutMeetingCount;
      TextInputLayout edtLayoutMeetingCount = ViewBindings.findChildViewById(rootView, id);
      if (edtLayoutMeetingCount == null) {
        break missingId;
      }

      id = R.id.edtLayoutReminder;
      TextInputLayout edtLayoutReminder = ViewBindings.findChildViewById(rootView, id);
      if (edtLayoutReminder == null) {
        break missingId;
      }

      id = R.id.edtMeetingCount;
      IranSansRegularEditText edtMeetingCount = ViewBindings.findChildViewById(rootView, id);
      if (edtMeetingCount == null) {
        break missingId;
      }

      id = R.id.edtReminder;
      IranSansRegularEditText edtReminder = ViewBindings.findChildViewById(rootView, id);
      if (edtReminder == null) {
        break missingId;
      }

      id = R.id.llReminder;
      LinearLayout llReminder = ViewBindings.findChildViewById(rootView, id);
      if (llReminder == null) {
        break missingId;
      }

      id = R.id.rbMeeting;
      IranSansRegularRadioButton rbMeeting = ViewBindings.findChildViewById(rootView, id);
      if (rbMeeting == null) {
        break missingId;
      }

      id = R.id.rbOtherWay;
      IranSansRegularRadioButton rbOtherWay = ViewBindings.findChildViewById(rootView, id);
      if (rbOtherWay == null) {
        break missingId;
      }

      // swReminder must be a Material SwitchMaterial. Any other class under this id throws
      // ClassCastException at this assignment rather than breaking out of the block.
      id = R.id.swReminder;
      SwitchMaterial swReminder = ViewBindings.findChildViewById(rootView, id);
      if (swReminder == null) {
        break missingId;
      }

      id = R.id.tvIndependentOnTitle;
      IranSansRegularTextView tvIndependentOnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIndependentOnTitle == null) {
        break missingId;
      }

      id = R.id.tvTelralorEndDate;
      IranSansRegularTextView tvTelralorEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTelralorEndDate == null) {
        break missingId;
      }

      id = R.id.tvTelralorProgramDetail;
      IranSansRegularTextView tvTelralorProgramDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvTelralorProgramDetail == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. The root cast runs last, so a root that is
      // not a ScrollView throws ClassCastException even when every child was present.
      return new FragmentTelralorPlaningInfoBinding((ScrollView) rootView, edtHowToHold,
          edtTelralorStartDate, edtLayoutHowToHold, edtLayoutTelralorStartDate, edtLayoutMeetingCount,
          edtLayoutReminder, edtMeetingCount, edtReminder, llReminder, rbMeeting, rbOtherWay,
          swReminder, tvIndependentOnTitle, tvTelralorEndDate, tvTelralorProgramDetail);
    }
    // getResourceName yields the package:type/entry name of the failed id, giving a readable
    // message instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
