/*
 * Wraps the bottom_sheet_participate_telralor layout in typed fields: two buttons, an edit text
 * for the page count, two font-icon views named minus and plus, a guideline and three text views
 * under a ConstraintLayout root. Instances come only from bind, reached directly or through either
 * inflate method, and the private constructor just stores what bind found. No listeners or values
 * are set here; the class only exposes the views.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.custombutton.MaterialButtonRegular;
import com.prilavel.core.customview.customedittext.IranSansRegularEditText;
import com.prilavel.core.customview.customtextview.FontIconTextView;
import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

/**
 * Binds the participate-telralor sheet. All nine views, including the guideline, must exist or bind
 * throws.
 */
public final class BottomSheetParticipateTelralorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButtonRegular btnCancell;

  @NonNull
  public final MaterialButtonRegular btnOk;

  @NonNull
  public final IranSansRegularEditText edtPageCount;

  @NonNull
  public final FontIconTextView fitMinus;

  @NonNull
  public final FontIconTextView fitPlus;

  /**
   * A guideline only positions other views, yet bind still requires it, so removing it from the
   * layout breaks binding.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final IranSansRegularTextView tvContent;

  @NonNull
  public final IranSansMediumTextView tvTelralorName;

  @NonNull
  public final IranSansRegularTextView tvReadCountPage;

  /**
   * Private, so every instance passes through bind and its null checks before these fields are
   * set.
   */
  private BottomSheetParticipateTelralorBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButtonRegular btnCancell, @NonNull MaterialButtonRegular btnOk,
      @NonNull IranSansRegularEditText edtPageCount, @NonNull FontIconTextView fitMinus,
      @NonNull FontIconTextView fitPlus, @NonNull Guideline guideline,
      @NonNull IranSansRegularTextView tvContent, @NonNull IranSansMediumTextView tvTelralorName,
      @NonNull IranSansRegularTextView tvReadCountPage) {
    this.rootView = rootView;
    this.btnCancell = btnCancell;
    this.btnOk = btnOk;
    this.edtPageCount = edtPageCount;
    this.fitMinus = fitMinus;
    this.fitPlus = fitPlus;
    this.guideline = guideline;
    this.tvContent = tvContent;
    this.tvTelralorName = tvTelralorName;
    this.tvReadCountPage = tvReadCountPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetParticipateTelralorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the root's layout_
    // attributes are then not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetParticipateTelralorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent only supplies layout parameters, and
    // attaching happens by hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_participate_telralor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetParticipateTelralorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow the constructor order and id always holds the current ID, so the exception
    // names the first missing view, e.g. with both buttons present but no edit text it reads
    // "Missing required view with ID: <package>:id/edtPageCount".
    missingId: {
      id = R.id.btnCancell;
      MaterialButtonRegular btnCancell = ViewBindings.findChildViewById(rootView, id);
      if (btnCancell == null) {
        break missingId;
      }

      id = R.id.btnOk;
      MaterialButtonRegular btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.edtPageCount;
      IranSansRegularEditText edtPageCount = ViewBindings.findChildViewById(rootView, id);
      if (edtPageCount == null) {
        break missingId;
      }

      id = R.id.fitMinus;
      FontIconTextView fitMinus = ViewBindings.findChildViewById(rootView, id);
      if (fitMinus == null) {
        break missingId;
      }

      id = R.id.fitPlus;
      FontIconTextView fitPlus = ViewBindings.findChildViewById(rootView, id);
      if (fitPlus == null) {
        break missingId;
      }

      id = R.id.guideline;
      // The guideline is looked up like any other child; a layout without it fails here even
      // though it draws nothing.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.tvContent;
      IranSansRegularTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTelralorName;
      IranSansMediumTextView tvTelralorName = ViewBindings.findChildViewById(rootView, id);
      if (tvTelralorName == null) {
        break missingId;
      }

      id = R.id.tvReadCountPage;
      IranSansRegularTextView tvReadCountPage = ViewBindings.findChildViewById(rootView, id);
      if (tvReadCountPage == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root itself is cast, not looked up, and must
      // be a ConstraintLayout.
      return new BottomSheetParticipateTelralorBinding((ConstraintLayout) rootView, btnCancell, btnOk,
          edtPageCount, fitMinus, fitPlus, guideline, tvContent, tvTelralorName, tvReadCountPage);
    }
    // getResourceName turns the numeric ID back into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
