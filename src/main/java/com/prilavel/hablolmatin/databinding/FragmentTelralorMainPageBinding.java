/*
 * Builds and holds typed references to the views of the telralor main page layout. Each inflate
 * overload turns the layout resource into a view tree through LayoutInflater, optionally adds it
 * to a parent, and passes the root to bind. bind looks up thirty-three ids below that root in a
 * fixed order. If every lookup succeeds, it hands all the views to the private constructor in one
 * positional call; otherwise it throws a NullPointerException naming the first id it could not
 * find. Once built, an instance exposes only final fields and the root, so its references never
 * change.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.prilavel.core.customview.customtextview.FontIconTextView;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

/**
 * Typed references to every view with an id in fragment_telralor_main_page. All fields are set once
 * by bind and are never null, so callers need no null checks.
 */
public final class FragmentTelralorMainPageBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot. It is the same View object that was passed to
   * bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PieChart chart;

  @NonNull
  public final ConstraintLayout clChart;

  @NonNull
  public final ConstraintLayout clMarkTelralor;

  @NonNull
  public final ConstraintLayout clMyGroupTelralor;

  @NonNull
  public final ConstraintLayout clMyPersonalTelralor;

  @NonNull
  public final ConstraintLayout clMySuggestion;

  /**
   * Found below the root rather than being the root itself, so this is a separate view object from
   * rootView even though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout clStatisticsAndInfo;

  @NonNull
  public final ConstraintLayout clZekrTelralor;

  @NonNull
  public final FloatingActionButton fabAddTelralor;

  @NonNull
  public final FontIconTextView fitIcon;

  @NonNull
  public final FontIconTextView fitIconMarkTelralor;

  @NonNull
  public final FontIconTextView fitIconMyGroupTelralor;

  @NonNull
  public final FontIconTextView fitIconMySuggestion;

  @NonNull
  public final FontIconTextView fitIconStatisticsAndInfo;

  @NonNull
  public final FontIconTextView fitIconZekrTelralor;

  /**
   * Declared as a plain View, unlike guideline50, so only View members can be used through it
   * without a cast. bind accepts whatever view class carries this id.
   */
  @NonNull
  public final View guideline;

  @NonNull
  public final Guideline guideline50;

  /**
   * Also a plain View: the lookup only requires that some view with the guideline_fab id exists.
   */
  @NonNull
  public final View guidelineFab;

  @NonNull
  public final LinearLayout llAddTelralor;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final IranSansRegularTextView tvAddGroupTelralor;

  @NonNull
  public final IranSansRegularTextView tvAddPersonalTelralor;

  @NonNull
  public final IranSansRegularTextView tvGroupTelralor;

  @NonNull
  public final IranSansRegularTextView tvMarkTelralor;

  @NonNull
  public final IranSansRegularTextView tvMyGroupTelralor;

  @NonNull
  public final IranSansRegularTextView tvMyTelralor;

  @NonNull
  public final IranSansRegularTextView tvMySuggestion;

  @NonNull
  public final IranSansRegularTextView tvPersonalTelralor;

  @NonNull
  public final IranSansRegularTextView tvReadTelralor;

  @NonNull
  public final IranSansRegularTextView tvStatisticsAndInfo;

  @NonNull
  public final IranSansRegularTextView tvZekrTelralor;

  /**
   * A plain View as well, so its lookup in bind cannot fail on class, only on absence.
   */
  @NonNull
  public final View vTransparent;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null. The constructor itself does no checking and only stores the references.
   */
  private FragmentTelralorMainPageBinding(@NonNull ConstraintLayout rootView, @NonNull PieChart chart,
      @NonNull ConstraintLayout clChart, @NonNull ConstraintLayout clMarkTelralor,
      @NonNull ConstraintLayout clMyGroupTelralor, @NonNull ConstraintLayout clMyPersonalTelralor,
      @NonNull ConstraintLayout clMySuggestion, @NonNull ConstraintLayout clParent,
      @NonNull ConstraintLayout clStatisticsAndInfo, @NonNull ConstraintLayout clZekrTelralor,
      @NonNull FloatingActionButton fabAddTelralor, @NonNull FontIconTextView fitIcon,
      @NonNull FontIconTextView fitIconMarkTelralor, @NonNull FontIconTextView fitIconMyGroupTelralor,
      @NonNull FontIconTextView fitIconMySuggestion,
      @NonNull FontIconTextView fitIconStatisticsAndInfo, @NonNull FontIconTextView fitIconZekrTelralor,
      @NonNull View guideline, @NonNull Guideline guideline50, @NonNull View guidelineFab,
      @NonNull LinearLayout llAddTelralor, @NonNull ProgressBar progressBar,
      @NonNull IranSansRegularTextView tvAddGroupTelralor,
      @NonNull IranSansRegularTextView tvAddPersonalTelralor,
      @NonNull IranSansRegularTextView tvGroupTelralor, @NonNull IranSansRegularTextView tvMarkTelralor,
      @NonNull IranSansRegularTextView tvMyGroupTelralor, @NonNull IranSansRegularTextView tvMyTelralor,
      @NonNull IranSansRegularTextView tvMySuggestion,
      @NonNull IranSansRegularTextView tvPersonalTelralor, @NonNull IranSansRegularTextView tvReadTelralor,
      @NonNull IranSansRegularTextView tvStatisticsAndInfo, @NonNull IranSansRegularTextView tvZekrTelralor,
      @NonNull View vTransparent) {
    // Assignments follow parameter order. Many parameters share a type and bind passes its
    // arguments positionally, so swapping two same-typed parameters here or in that call would
    // still compile but would bind the wrong views.
    this.rootView = rootView;
    this.chart = chart;
    this.clChart = clChart;
    this.clMarkTelralor = clMarkTelralor;
    this.clMyGroupTelralor = clMyGroupTelralor;
    this.clMyPersonalTelralor = clMyPersonalTelralor;
    this.clMySuggestion = clMySuggestion;
    this.clParent = clParent;
    this.clStatisticsAndInfo = clStatisticsAndInfo;
    this.clZekrTelralor = clZekrTelralor;
    this.fabAddTelralor = fabAddTelralor;
    this.fitIcon = fitIcon;
    this.fitIconMarkTelralor = fitIconMarkTelralor;
    this.fitIconMyGroupTelralor = fitIconMyGroupTelralor;
    this.fitIconMySuggestion = fitIconMySuggestion;
    this.fitIconStatisticsAndInfo = fitIconStatisticsAndInfo;
    this.fitIconZekrTelralor = fitIconZekrTelralor;
    this.guideline = guideline;
    this.guideline50 = guideline50;
    this.guidelineFab = guidelineFab;
    this.llAddTelralor = llAddTelralor;
    this.progressBar = progressBar;
    this.tvAddGroupTelralor = tvAddGroupTelralor;
    this.tvAddPersonalTelralor = tvAddPersonalTelralor;
    this.tvGroupTelralor = tvGroupTelralor;
    this.tvMarkTelralor = tvMarkTelralor;
    this.tvMyGroupTelralor = tvMyGroupTelralor;
    this.tvMyTelralor = tvMyTelralor;
    this.tvMySuggestion = tvMySuggestion;
    this.tvPersonalTelralor = tvPersonalTelralor;
    this.tvReadTelralor = tvReadTelralor;
    this.tvStatisticsAndInfo = tvStatisticsAndInfo;
    this.tvZekrTelralor = tvZekrTelralor;
    this.vTransparent = vTransparent;
  }

  /**
   * Returns the root as ConstraintLayout, narrowing the View return type declared by the
   * ViewBinding interface.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's root gets no layout params from a container and is
   * not attached anywhere. The caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static FragmentTelralorMainPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with attachToParent set to false, so the null parent is never reached by addView.
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so it can build matching layout params for the root.
   * Inflation always runs with attach set to false; attaching, when requested, is done afterwards
   * by addView.
   */
  @NonNull
  public static FragmentTelralorMainPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_telralor_main_page, parent, false);
    // When attachToParent is true the caller must pass a non-null parent. Because the root is
    // added before bind runs, the returned binding's root already has parent as its parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups start from the inflated root, not from parent, so other children of parent are never
    // matched.
    return bind(root);
  }

  /**
   * Can be called on any view tree already inflated from this layout. Each id is searched among
   * the root's descendants, so an id on the root itself would not be matched.
   */
  @NonNull
  public static FragmentTelralorMainPageBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id so the error can name it.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below, with id
    // still holding the id that failed. Only a full pass reaches the return inside the block.
    missingId: {
      // The order of lookups decides which id is reported. If both clChart and fit_icon were
      // absent, chart would be found, the clChart lookup would return null, and the block would
      // exit with id equal to R.id.clChart, so the message would name clChart only.
      id = R.id.chart;
      // The generic result is cast to PieChart on assignment. A view of another class under this
      // id therefore throws ClassCastException here instead of reaching the null check.
      PieChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.clChart;
      ConstraintLayout clChart = ViewBindings.findChildViewById(rootView, id);
      if (clChart == null) {
        break missingId;
      }

      id = R.id.clMarkTelralor;
      ConstraintLayout clMarkTelralor = ViewBindings.findChildViewById(rootView, id);
      if (clMarkTelralor == null) {
        break missingId;
      }

      id = R.id.clMyGroupTelralor;
      ConstraintLayout clMyGroupTelralor = ViewBindings.findChildViewById(rootView, id);
      if (clMyGroupTelralor == null) {
        break missingId;
      }

      id = R.id.clMyPersonalTelralor;
      ConstraintLayout clMyPersonalTelralor = ViewBindings.findChildViewById(rootView, id);
      if (clMyPersonalTelralor == null) {
        break missingId;
      }

      id = R.id.clMySuggestion;
      ConstraintLayout clMySuggestion = ViewBindings.findChildViewById(rootView, id);
      if (clMySuggestion == null) {
        break missingId;
      }

      id = R.id.clParent;
      ConstraintLayout clParent = ViewBindings.findChildViewById(rootView, id);
      if (clParent == null) {
        break missingId;
      }

      id = R.id.clStatisticsAndInfo;
      ConstraintLayout clStatisticsAndInfo = ViewBindings.findChildViewById(rootView, id);
      if (clStatisticsAndInfo == null) {
        break missingId;
      }

      id = R.id.clZekrTelralor;
      ConstraintLayout clZekrTelralor = ViewBindings.findChildViewById(rootView, id);
      if (clZekrTelralor == null) {
        break missingId;
      }

      id = R.id.fabAddTelralor;
      FloatingActionButton fabAddTelralor = ViewBindings.findChildViewById(rootView, id);
      if (fabAddTelralor == null) {
        break missingId;
      }

      id = R.id.fit_icon;
      FontIconTextView fitIcon = ViewBindings.findChildViewById(rootView, id);
      if (fitIcon == null) {
        break missingId;
      }

      id = R.id.fit_icon_mark_telralor;
      FontIconTextView fitIconMarkTelralor = ViewBindings.findChildViewById(rootView, id);
      if (fitIconMarkTelralor == null) {
        break missingId;
      }

      id = R.id.fit_icon_my_group_telralor;
      FontIconTextView fitIconMyGroupTelralor = ViewBindings.findChildViewById(rootView, id);
      if (fitIconMyGroupTelralor == null) {
        break missingId;
      }

      id = R.id.fit_icon_my_suggestion;
      FontIconTextView fitIconMySuggestion = ViewBindings.findChildViewById(rootView, id);
      if (fitIconMySuggestion == null) {
        break missingId;
      }

      id = R.id.fit_icon_statistics_and_Info;
      FontIconTextView fitIconStatisticsAndInfo = ViewBindings.findChildViewById(rootView, id);
      if (fitIconStatisticsAndInfo == null) {
        break missingId;
      }

      id = R.id.fit_icon_zekr_telralor;
      FontIconTextView fitIconZekrTelralor = ViewBindings.findChildViewById(rootView, id);
      if (fitIconZekrTelralor == null) {
        break missingId;
      }

      // This id and guideline_fab are looked up as plain View, so any view class under them
      // passes.
      id = R.id.guideline;
      View guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // guideline50 must be a ConstraintLayout Guideline; any other class under this id makes the
      // assignment cast fail.
      id = R.id.guideline50;
      Guideline guideline50 = ViewBindings.findChildViewById(rootView, id);
      if (guideline50 == null) {
        break missingId;
      }

      id = R.id.guideline_fab;
      View guidelineFab = ViewBindings.findChildViewById(rootView, id);
      if (guidelineFab == null) {
        break missingId;
      }

      id = R.id.llAddTelralor;
      LinearLayout llAddTelralor = ViewBindings.findChildViewById(rootView, id);
      if (llAddTelralor == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvAddGroupTelralor;
      IranSansRegularTextView tvAddGroupTelralor = ViewBindings.findChildViewById(rootView, id);
      if (tvAddGroupTelralor == null) {
        break missingId;
      }

      id = R.id.tvAddPersonalTelralor;
      IranSansRegularTextView tvAddPersonalTelralor = ViewBindings.findChildViewById(rootView, id);
      if (tvAddPersonalTelralor == null) {
        break missingId;
      }

      id = R.id.tvGroupTelralor;
      IranSansRegularTextView tvGroupTelralor = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupTelralor == null) {
        break missingId;
      }

      id = R.id.tvMarkTelralor;
      IranSansRegularTextView tvMarkTelralor = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkTelralor == null) {
        break missingId;
      }

      id = R.id.tvMyGroupTelralor;
      IranSansRegularTextView tvMyGroupTelralor = ViewBindings.findChildViewById(rootView, id);
      if (tvMyGroupTelralor == null) {
        break missingId;
      }

      id = R.id.tvMyTelralor;
      IranSansRegularTextView tvMyTelralor = ViewBindings.findChildViewById(rootView, id);
      if (tvMyTelralor == null) {
        break missingId;
      }

      id = R.id.tvMySuggestion;
      IranSansRegularTextView tvMySuggestion = ViewBindings.findChildViewById(rootView, id);
      if (tvMySuggestion == null) {
        break missingId;
      }

      id = R.id.tvPersonalTelralor;
      IranSansRegularTextView tvPersonalTelralor = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalTelralor == null) {
        break missingId;
      }

      id = R.id.tvReadTelralor;
      IranSansRegularTextView tvReadTelralor = ViewBindings.findChildViewById(rootView, id);
      if (tvReadTelralor == null) {
        break missingId;
      }

      id = R.id.tvStatisticsAndInfo;
      IranSansRegularTextView tvStatisticsAndInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvStatisticsAndInfo == null) {
        break missingId;
      }

      id = R.id.tvZekrTelralor;
      IranSansRegularTextView tvZekrTelralor = ViewBindings.findChildViewById(rootView, id);
      if (tvZekrTelralor == null) {
        break missingId;
      }

      id = R.id.vTransparent;
      View vTransparent = ViewBindings.findChildViewById(rootView, id);
      if (vTransparent == null) {
        break missingId;
      }

      // Reached only when all thirty-three lookups succeed. The root is cast last, so a layout
      // whose root is not a ConstraintLayout fails here with ClassCastException after every child
      // was found.
      return new FragmentTelralorMainPageBinding((ConstraintLayout) rootView, chart, clChart,
          clMarkTelralor, clMyGroupTelralor, clMyPersonalTelralor, clMySuggestion, clParent,
          clStatisticsAndInfo, clZekrTelralor, fabAddTelralor, fitIcon, fitIconMarkTelralor,
          fitIconMyGroupTelralor, fitIconMySuggestion, fitIconStatisticsAndInfo, fitIconZekrTelralor,
          guideline, guideline50, guidelineFab, llAddTelralor, progressBar, tvAddGroupTelralor,
          tvAddPersonalTelralor, tvGroupTelralor, tvMarkTelralor, tvMyGroupTelralor, tvMyTelralor, tvMySuggestion,
          tvPersonalTelralor, tvReadTelralor, tvStatisticsAndInfo, tvZekrTelralor, vTransparent);
    }
    // getResourceName returns the failed id in its full package:type/entry form, which goes into
    // the message instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block. It is thrown only when the inflated
    // layout lacks one of the ids listed above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
