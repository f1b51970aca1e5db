/*
 * Wraps the info_pager layout: a LinearLayout root containing a ScrollView and an
 * IranSansRegularTextView. inflate creates the tree and passes its root to bind. bind takes the
 * root itself as llPage, then requires both children by id before it constructs the object.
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

import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

public final class InfoPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same reference as rootView.
   */
  @NonNull
  public final LinearLayout llPage;

  @NonNull
  public final ScrollView svInfo;

  @NonNull
  public final IranSansRegularTextView tvDescription;

  private InfoPagerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llPage,
      @NonNull ScrollView svInfo, @NonNull IranSansRegularTextView tvDescription) {
    this.rootView = rootView;
    this.llPage = llPage;
    this.svInfo = svInfo;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the root gets no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens in addView, which keeps root as the layout's root. Passing attachToParent
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.info_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoPagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another class throws ClassCastException
      // before svInfo is searched. id is not yet assigned, and this step can never cause a break.
      LinearLayout llPage = (LinearLayout) rootView;

      id = R.id.svInfo;
      ScrollView svInfo = ViewBindings.findChildViewById(rootView, id);
      if (svInfo == null) {
        break missingId;
      }

      // If svInfo resolved but this lookup fails, the error names R.id.tvDescription.
      id = R.id.tvDescription;
      IranSansRegularTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      return new InfoPagerBinding((LinearLayout) rootView, llPage, svInfo, tvDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
