/*
 * Collects the views of the telralor report header: the ConstraintLayout root, a PieChart, three
 * guide views, a date row and several text views. bind looks up all sixteen children by id in a
 * fixed order and stops at the first one it cannot find, throwing a NullPointerException that
 * names it. Only when every lookup succeeds does bind call the private constructor, which stores
 * each view in a final field. The inflate overloads create the view tree and pass its root to
 * bind.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

/**
 * Holds the views of layout_telralor_report_header. After bind returns, every field is non-null.
 */
public final class LayoutTelralorReportHeaderBinding implements ViewBinding {
  //views

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PieChart chart;

  @NonNull
  public final ConstraintLayout clChart;

  /**
   * Typed as a plain View, so any widget carrying this id is accepted.
   */
  @NonNull
  public final View divider;

  /**
   * Typed as android.widget.Space, while the two fields below, also named guideline, are
   * ConstraintLayout Guideline objects.
   */
  @NonNull
  public final Space guideline;

  @NonNull
  public final Guideline guideline25;

  @NonNull
  public final Guideline guideline85;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final IranSansMediumTextView tvDate;

  @NonNull
  public final IranSansMediumTextView tvEndDate;

  @NonNull
  public final IranSansMediumTextView tvTelralorName;

  @NonNull
  public final IranSansRegularTextView tvPassed;

  @NonNull
  public final IranSansRegularTextView tvRemaining;

  @NonNull
  public final IranSansRegularTextView tvReportByDate;

  @NonNull
  public final IranSansMediumTextView tvRowNumber;

  @NonNull
  public final IranSansMediumTextView tvStartDate;

  @NonNull
  public final IranSansMediumTextView tvTitle;

  /**
   * Parameters follow the order of the lookups in bind. The root is passed separately and is never
   * looked up by id.
   */
  private LayoutTelralorReportHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull PieChart chart, @NonNull ConstraintLayout clChart, @NonNull View divider,
      @NonNull Space guideline, @NonNull Guideline guideline25, @NonNull Guideline guideline85,
      @NonNull LinearLayout llDate, @NonNull IranSansMediumTextView tvDate,
      @NonNull IranSansMediumTextView tvEndDate, @NonNull IranSansMediumTextView tvTelralorName,
      @NonNull IranSansRegularTextView tvPassed, @NonNull IranSansRegularTextView tvRemaining,
      @NonNull IranSansRegularTextView tvReportByDate, @NonNull IranSansMediumTextView tvRowNumber,
      @NonNull IranSansMediumTextView tvStartDate, @NonNull IranSansMediumTextView tvTitle) {
    this.rootView = rootView;
    this.chart = chart;
    this.clChart = clChart;
    this.divider = divider;
    this.guideline = guideline;
    this.guideline25 = guideline25;
    this.guideline85 = guideline85;
    this.llDate = llDate;
    this.tvDate = tvDate;
    this.tvEndDate = tvEndDate;
    this.tvTelralorName = tvTelralorName;
    this.tvPassed = tvPassed;
    this.tvRemaining = tvRemaining;
    this.tvReportByDate = tvReportByDate;
    this.tvRowNumber = tvRowNumber;
    this.tvStartDate = tvStartDate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTelralorReportHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created detached and has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTelralorReportHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets it supply layout params while bind gets the
    // layout's own root. Attaching is done separately below and throws a NullPointerException if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.layout_telralor_report_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTelralorReportHeaderBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      // Lookups run top to bottom, so when several ids are missing only the first is named; for
      // example, chart is reported before cl_chart.
      id = R.id.chart;
      PieChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.cl_chart;
      ConstraintLayout clChart = ViewBindings.findChildViewById(rootView, id);
      if (clChart == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.guideline;
      // findChildViewById is generic and its result is cast on assignment. A view with this id of
      // another class therefore throws ClassCastException here rather than reaching the null
      // check.
      Space guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline25;
      Guideline guideline25 = ViewBindings.findChildViewById(rootView, id);
      if (guideline25 == null) {
        break missingId;
      }

      id = R.id.guideline85;
      Guideline guideline85 = ViewBindings.findChildViewById(rootView, id);
      if (guideline85 == null) {
        break missingId;
      }

      id = R.id.ll_date;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.tv_date;
      IranSansMediumTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_end_date;
      IranSansMediumTextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_telralor_name;
      IranSansMediumTextView tvTelralorName = ViewBindings.findChildViewById(rootView, id);
      if (tvTelralorName == null) {
        break missingId;
      }

      id = R.id.tv_passed;
      IranSansRegularTextView tvPassed = ViewBindings.findChildViewById(rootView, id);
      if (tvPassed == null) {
        break missingId;
      }

      id = R.id.tv_remaining;
      IranSansRegularTextView tvRemaining = ViewBindings.findChildViewById(rootView, id);
      if (tvRemaining == null) {
        break missingId;
      }

      id = R.id.tv_report_by_date;
      IranSansRegularTextView tvReportByDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReportByDate == null) {
        break missingId;
      }

      id = R.id.tv_row_number;
      IranSansMediumTextView tvRowNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvRowNumber == null) {
        break missingId;
      }

      id = R.id.tv_start_date;
      IranSansMediumTextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      IranSansMediumTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The root cast requires the layout's root
      // to be a ConstraintLayout.
      return new LayoutTelralorReportHeaderBinding((ConstraintLayout) rootView, chart, clChart, divider,
          guideline, guideline25, guideline85, llDate, tvDate, tvEndDate, tvTelralorName, tvPassed,
          tvRemaining, tvReportByDate, tvRowNumber, tvStartDate, tvTitle);
    }
    // id holds the last value assigned before the break, which is the id of the lookup that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
