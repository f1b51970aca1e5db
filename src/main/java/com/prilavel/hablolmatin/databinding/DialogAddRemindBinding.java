/*
 * Binds the dialog_add_remind layout, which holds hour and minute EditTexts, several TextViews, a
 * LinearLayout and two included sub-layouts. For each include, bind finds the included root by id
 * and passes it to the matching nested binding's bind. One call therefore checks both the outer
 * views and the views inside the includes, in the order they are reached. The nested bindings are
 * stored as fields in place of their root views.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;

public final class DialogAddRemindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText HourEd;

  @NonNull
  public final EditText MinuteEd;

  /**
   * This holds a binding, not a view. The included root view is reached through its getRoot().
   */
  @NonNull
  public final CheckboxLayerBinding activeRemindIn;

  /**
   * A nested DatePickerBinding built from the included view. Its bind casts that view to
   * LinearLayout.
   */
  @NonNull
  public final DatePickerBinding datepicker;

  @NonNull
  public final TextView programDateTv;

  @NonNull
  public final LinearLayout remindLayer;

  @NonNull
  public final TextView timeRemindTv;

  @NonNull
  public final TextView tvDot;

  private DialogAddRemindBinding(@NonNull LinearLayout rootView, @NonNull EditText HourEd,
      @NonNull EditText MinuteEd, @NonNull CheckboxLayerBinding activeRemindIn,
      @NonNull DatePickerBinding datepicker, @NonNull TextView programDateTv,
      @NonNull LinearLayout remindLayer, @NonNull TextView timeRemindTv, @NonNull TextView tvDot) {
    this.rootView = rootView;
    this.HourEd = HourEd;
    this.MinuteEd = MinuteEd;
    this.activeRemindIn = activeRemindIn;
    this.datepicker = datepicker;
    this.programDateTv = programDateTv;
    this.remindLayer = remindLayer;
    this.timeRemindTv = timeRemindTv;
    this.tvDot = tvDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_add_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddRemindBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.HourEd;
      EditText HourEd = ViewBindings.findChildViewById(rootView, id);
      if (HourEd == null) {
        break missingId;
      }

      id = R.id.MinuteEd;
      EditText MinuteEd = ViewBindings.findChildViewById(rootView, id);
      if (MinuteEd == null) {
        break missingId;
      }

      id = R.id.active_remind_in;
      // The lookup only needs a plain View, because the nested bind, not this lookup, decides its
      // type.
      View activeRemindIn = ViewBindings.findChildViewById(rootView, id);
      if (activeRemindIn == null) {
        break missingId;
      }
      // An exception from CheckboxLayerBinding.bind passes straight out of this method, and the
      // lookups after it are not run.
      CheckboxLayerBinding binding_activeRemindIn = CheckboxLayerBinding.bind(activeRemindIn);

      id = R.id.datepicker;
      View datepicker = ViewBindings.findChildViewById(rootView, id);
      if (datepicker == null) {
        break missingId;
      }
      // DatePickerBinding.bind throws its own NullPointerException naming the inner id, such as
      // date_plus. The message then names a view inside the date picker rather than datepicker
      // itself.
      DatePickerBinding binding_datepicker = DatePickerBinding.bind(datepicker);

      id = R.id.program_date_tv;
      TextView programDateTv = ViewBindings.findChildViewById(rootView, id);
      if (programDateTv == null) {
        break missingId;
      }

      id = R.id.remind_layer;
      LinearLayout remindLayer = ViewBindings.findChildViewById(rootView, id);
      if (remindLayer == null) {
        break missingId;
      }

      id = R.id.time_remind_tv;
      TextView timeRemindTv = ViewBindings.findChildViewById(rootView, id);
      if (timeRemindTv == null) {
        break missingId;
      }

      id = R.id.tv_dot;
      TextView tvDot = ViewBindings.findChildViewById(rootView, id);
      if (tvDot == null) {
        break missingId;
      }

      // The two included parts are passed as their binding objects, not as the views that were
      // found.
      return new DialogAddRemindBinding((LinearLayout) rootView, HourEd, MinuteEd,
          binding_activeRemindIn, binding_datepicker, programDateTv, remindLayer, timeRemindTv,
          tvDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
