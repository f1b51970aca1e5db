/*
 * Binds the date_picker layout, which has three groups for date, month and year, each with a
 * container, a display TextView and minus and plus ImageViews. bind first takes the root itself as
 * DateTimePicker. It then looks up the twelve children by id, date group first, then month, then
 * year, and builds the binding only after all are found. The first one missing ends binding with a
 * NullPointerException naming its id. DialogAddRemindBinding also uses this bind on an included
 * view.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;

public final class DatePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout object as rootView. bind fills it by casting the root, not by
   * an id search.
   */
  @NonNull
  public final LinearLayout DateTimePicker;

  @NonNull
  public final LinearLayout dateContainer;

  @NonNull
  public final TextView dateDisplay;

  @NonNull
  public final ImageView dateMinus;

  @NonNull
  public final ImageView datePlus;

  @NonNull
  public final LinearLayout monthContainer;

  @NonNull
  public final TextView monthDisplay;

  @NonNull
  public final ImageView monthMinus;

  @NonNull
  public final ImageView monthPlus;

  @NonNull
  public final LinearLayout yearContainer;

  @NonNull
  public final TextView yearDisplay;

  @NonNull
  public final ImageView yearMinus;

  @NonNull
  public final ImageView yearPlus;

  private DatePickerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout DateTimePicker, @NonNull LinearLayout dateContainer,
      @NonNull TextView dateDisplay, @NonNull ImageView dateMinus, @NonNull ImageView datePlus,
      @NonNull LinearLayout monthContainer, @NonNull TextView monthDisplay,
      @NonNull ImageView monthMinus, @NonNull ImageView monthPlus,
      @NonNull LinearLayout yearContainer, @NonNull TextView yearDisplay,
      @NonNull ImageView yearMinus, @NonNull ImageView yearPlus) {
    this.rootView = rootView;
    this.DateTimePicker = DateTimePicker;
    this.dateContainer = dateContainer;
    this.dateDisplay = dateDisplay;
    this.dateMinus = dateMinus;
    this.datePlus = datePlus;
    this.monthContainer = monthContainer;
    this.monthDisplay = monthDisplay;
    this.monthMinus = monthMinus;
    this.monthPlus = monthPlus;
    this.yearContainer = yearContainer;
    this.yearDisplay = yearDisplay;
    this.yearMinus = yearMinus;
    this.yearPlus = yearPlus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated unattached, so bind always receives the layout root. When attachToParent
   * is true, the root is added afterwards, which needs parent to be non-null.
   */
  @NonNull
  public static DatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatePickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labelled block lets each failed lookup break out with id still set. DateTimePicker is
    // taken before any lookup, so it can never be the view reported as missing.
    missingId: {
      // This cast runs before any id check, so a root that is not a LinearLayout throws
      // ClassCastException before any child is searched for.
      LinearLayout DateTimePicker = (LinearLayout) rootView;

      id = R.id.date_container;
      LinearLayout dateContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateContainer == null) {
        break missingId;
      }

      id = R.id.date_display;
      TextView dateDisplay = ViewBindings.findChildViewById(rootView, id);
      if (dateDisplay == null) {
        break missingId;
      }

      id = R.id.date_minus;
      ImageView dateMinus = ViewBindings.findChildViewById(rootView, id);
      if (dateMinus == null) {
        break missingId;
      }

      id = R.id.date_plus;
      ImageView datePlus = ViewBindings.findChildViewById(rootView, id);
      if (datePlus == null) {
        break missingId;
      }

      id = R.id.month_container;
      LinearLayout monthContainer = ViewBindings.findChildViewById(rootView, id);
      if (monthContainer == null) {
        break missingId;
      }

      id = R.id.month_display;
      TextView monthDisplay = ViewBindings.findChildViewById(rootView, id);
      if (monthDisplay == null) {
        break missingId;
      }

      id = R.id.month_minus;
      ImageView monthMinus = ViewBindings.findChildViewById(rootView, id);
      if (monthMinus == null) {
        break missingId;
      }

      id = R.id.month_plus;
      ImageView monthPlus = ViewBindings.findChildViewById(rootView, id);
      if (monthPlus == null) {
        break missingId;
      }

      id = R.id.year_container;
      LinearLayout yearContainer = ViewBindings.findChildViewById(rootView, id);
      if (yearContainer == null) {
        break missingId;
      }

      id = R.id.year_display;
      TextView yearDisplay = ViewBindings.findChildViewById(rootView, id);
      if (yearDisplay == null) {
        break missingId;
      }

      id = R.id.year_minus;
      ImageView yearMinus = ViewBindings.findChildViewById(rootView, id);
      if (yearMinus == null) {
        break missingId;
      }

      id = R.id.year_plus;
      ImageView yearPlus = ViewBindings.findChildViewById(rootView, id);
      if (yearPlus == null) {
        break missingId;
      }

      // Reaching this point means all twelve lookups returned non-null. The first two arguments
      // are the same LinearLayout object.
      return new DatePickerBinding((LinearLayout) rootView, DateTimePicker, dateContainer,
          dateDisplay, dateMinus, datePlus, monthContainer, monthDisplay, monthMinus, monthPlus,
          yearContainer, yearDisplay, yearMinus, yearPlus);
    }
    // The message uses the resource name of the id that failed. For example, a missing
    // year_display is reported by that name, and year_minus and year_plus were never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
