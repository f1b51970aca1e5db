/*
 * Exposes the nine child views of the bottom_sheet_telralor_item_list_menu layout under a
 * LinearLayoutCompat root: four LinearLayout rows named delete, edit, report and share, four text
 * views with matching names, and a title. Whether it was inflated here or elsewhere, every
 * instance comes out of bind. bind checks the rows first, then the text views, then the title, and
 * throws on the first view it cannot find.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

/**
 * Holds the views of the telralor item menu sheet. bind checks every field for null, so callers can
 * use them without null checks.
 */
public final class BottomSheetTelralorItemListMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final LinearLayout llReport;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final IranSansRegularTextView tvDelete;

  @NonNull
  public final IranSansRegularTextView tvEdit;

  @NonNull
  public final IranSansRegularTextView tvReport;

  @NonNull
  public final IranSansRegularTextView tvShare;

  @NonNull
  public final IranSansMediumTextView tvTitle;

  /**
   * Stores the views exactly as bind found them; being private, nothing outside bind can pass
   * nulls into these fields.
   */
  private BottomSheetTelralorItemListMenuBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayout llDelete, @NonNull LinearLayout llEdit, @NonNull LinearLayout llReport,
      @NonNull LinearLayout llShare, @NonNull IranSansRegularTextView tvDelete,
      @NonNull IranSansRegularTextView tvEdit, @NonNull IranSansRegularTextView tvReport,
      @NonNull IranSansRegularTextView tvShare, @NonNull IranSansMediumTextView tvTitle) {
    this.rootView = rootView;
    this.llDelete = llDelete;
    this.llEdit = llEdit;
    this.llReport = llReport;
    this.llShare = llShare;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvReport = tvReport;
    this.tvShare = tvShare;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetTelralorItemListMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so no container layout parameters are built for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetTelralorItemListMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; parent, when given, is used only for layout parameters,
    // and attachToParent true with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.bottom_sheet_telralor_item_list_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetTelralorItemListMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup overwrites id before searching, so after a break it names the view that was
    // missing; with llShare absent the message ends in id/llShare even if later views are absent
    // too.
    missingId: {
      id = R.id.llDelete;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing matches.
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.llEdit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.llReport;
      LinearLayout llReport = ViewBindings.findChildViewById(rootView, id);
      if (llReport == null) {
        break missingId;
      }

      id = R.id.llShare;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      IranSansRegularTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      IranSansRegularTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvReport;
      IranSansRegularTextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tvShare;
      IranSansRegularTextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // The title is checked last, so a missing title is reported only when all eight other views
      // were found.
      id = R.id.tvTitle;
      IranSansMediumTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat for this cast to succeed.
      return new BottomSheetTelralorItemListMenuBinding((LinearLayoutCompat) rootView, llDelete,
          llEdit, llReport, llShare, tvDelete, tvEdit, tvReport, tvShare, tvTitle);
    }
    // The message uses the full resource name rather than the number, so it reads like
    // <package>:id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
