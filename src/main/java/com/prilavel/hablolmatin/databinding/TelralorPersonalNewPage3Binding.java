/*
 * Wraps an inflated telralor_personal_new_page3 layout in one object whose final fields point at
 * thirteen child views. inflate loads the layout without attaching it, optionally adds it to the
 * given parent, and hands the root to bind. bind looks up each child by resource id in a fixed
 * order and casts it to the expected widget class. It stops at the first child not found and
 * throws a NullPointerException naming that id. Only when every lookup succeeds is the root cast
 * to CardView and the constructor called, so a built binding never holds a null view.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customcheckbox.CheckBoxCustom;
import com.prilavel.core.customview.customtextview.IranSansLightTextView;
import com.prilavel.customwidget.EditTextWithCustomError;
import com.prilavel.hablolmatin.R;

/**
 * Holds typed references to the views of the telralor_personal_new_page3 layout. The root of that
 * layout must be a CardView.
 */
public final class TelralorPersonalNewPage3Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final LinearLayout llSaveCancel;

  /**
   * The hour field is a plain EditText, while the minute and name fields are
   * EditTextWithCustomError. bind casts to exactly these classes, so the layout must declare
   * matching types or subclasses.
   */
  @NonNull
  public final EditText newTelralorHourEdittext;

  @NonNull
  public final TextView newTelralorHourText;

  @NonNull
  public final EditTextWithCustomError newTelralorMinuteEdittext;

  @NonNull
  public final TextView newTelralorMinuteText;

  @NonNull
  public final EditTextWithCustomError newTelralorNameEdittext;

  @NonNull
  public final IranSansLightTextView newTelralorNameText;

  @NonNull
  public final LinearLayout newTelralorRemindBox;

  @NonNull
  public final CheckBoxCustom newTelralorRemindCheckbox;

  @NonNull
  public final LinearLayout newTelralorRemindItem;

  @NonNull
  public final TextView newTelralorRemindText;

  @NonNull
  public final TextView newTelralorTwoDotText;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private TelralorPersonalNewPage3Binding(@NonNull CardView rootView, @NonNull Button btnSave,
      @NonNull LinearLayout llSaveCancel, @NonNull EditText newTelralorHourEdittext,
      @NonNull TextView newTelralorHourText, @NonNull EditTextWithCustomError newTelralorMinuteEdittext,
      @NonNull TextView newTelralorMinuteText, @NonNull EditTextWithCustomError newTelralorNameEdittext,
      @NonNull IranSansLightTextView newTelralorNameText, @NonNull LinearLayout newTelralorRemindBox,
      @NonNull CheckBoxCustom newTelralorRemindCheckbox, @NonNull LinearLayout newTelralorRemindItem,
      @NonNull TextView newTelralorRemindText, @NonNull TextView newTelralorTwoDotText) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.llSaveCancel = llSaveCancel;
    this.newTelralorHourEdittext = newTelralorHourEdittext;
    this.newTelralorHourText = newTelralorHourText;
    this.newTelralorMinuteEdittext = newTelralorMinuteEdittext;
    this.newTelralorMinuteText = newTelralorMinuteText;
    this.newTelralorNameEdittext = newTelralorNameEdittext;
    this.newTelralorNameText = newTelralorNameText;
    this.newTelralorRemindBox = newTelralorRemindBox;
    this.newTelralorRemindCheckbox = newTelralorRemindCheckbox;
    this.newTelralorRemindItem = newTelralorRemindItem;
    this.newTelralorRemindText = newTelralorRemindText;
    this.newTelralorTwoDotText = newTelralorTwoDotText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TelralorPersonalNewPage3Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams; the caller
    // sets them when it adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TelralorPersonalNewPage3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false lets the parent supply LayoutParams while the
    // inflated root, not the parent, is returned. Adding is done separately below, so
    // attachToParent true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.telralor_personal_new_page3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TelralorPersonalNewPage3Binding bind(@NonNull View rootView) {
    // Declared outside the block so that, after a break, it still holds the id of the lookup that
    // failed.
    int id;
    missingId: {
      // The lookup order decides which missing id is reported: if both btnSave and
      // new_telralor_remind_text are absent, the message names btnSave, because the first break
      // skips every later lookup.
      id = R.id.btnSave;
      // A view that exists under this id but is of another class fails here with a
      // ClassCastException instead of the NullPointerException below.
      Button btnSave = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.llSaveCancel;
      LinearLayout llSaveCancel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSaveCancel == null) {
        break missingId;
      }

      id = R.id.new_telralor_hour_edittext;
      EditText newTelralorHourEdittext = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (newTelralorHourEdittext == null) {
        break missingId;
      }

      id = R.id.new_telralor_hour_text;
      TextView newTelralorHourText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (newTelralorHourText == null) {
        break missingId;
      }

      id = R.id.new_telralor_minute_edittext;
      EditTextWithCustomError newTelralorMinuteEdittext =
          (EditTextWithCustomError) ViewBindings.findChildViewById(rootView, id);
      if (newTelralorMinuteEdittext == null) {
        break missingId;
      }

      id = R.id.new_telralor_minute_text;
      TextView newTelralorMinuteText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (newTelralorMinuteText == null) {
        break missingId;
      }

      id = R.id.new_telralor_name_edittext;
      EditTextWithCustomError newTelralorNameEdittext =
          (EditTextWithCustomError) ViewBindings.findChildViewById(rootView, id);
      if (newTelralorNameEdittext == null) {
        break missingId;
      }

      id = R.id.new_telralor_name_text;
      IranSansLightTextView newTelralorNameText =
          (IranSansLightTextView) ViewBindings.findChildViewById(rootView, id);
      if (newTelralorNameText == null) {
        break missingId;
      }

      id = R.id.new_telralor_remind_box;
      LinearLayout newTelralorRemindBox = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (newTelralorRemindBox == null) {
        break missingId;
      }

      id = R.id.new_telralor_remind_checkbox;
      CheckBoxCustom newTelralorRemindCheckbox =
          (CheckBoxCustom) ViewBindings.findChildViewById(rootView, id);
      if (newTelralorRemindCheckbox == null) {
        break missingId;
      }

      id = R.id.new_telralor_remind_item;
      LinearLayout newTelralorRemindItem = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (newTelralorRemindItem == null) {
        break missingId;
      }

      id = R.id.new_telralor_remind_text;
      TextView newTelralorRemindText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (newTelralorRemindText == null) {
        break missingId;
      }

      id = R.id.new_telralor_two_dot_text;
      TextView newTelralorTwoDotText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (newTelralorTwoDotText == null) {
        break missingId;
      }

      // The root is cast only after all thirteen children are found, so a layout whose root is not
      // a CardView fails here with a ClassCastException rather than earlier.
      return new TelralorPersonalNewPage3Binding((CardView) rootView, btnSave, llSaveCancel,
          newTelralorHourEdittext, newTelralorHourText, newTelralorMinuteEdittext, newTelralorMinuteText,
          newTelralorNameEdittext, newTelralorNameText, newTelralorRemindBox, newTelralorRemindCheckbox,
          newTelralorRemindItem, newTelralorRemindText, newTelralorTwoDotText);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception text
    // names the missing view and not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
