/*
 * Gives typed access to a card made of a title and a details text view. inflate creates the tree
 * and passes it to bind, which looks up the details view first, then the title, and either returns
 * the binding or throws for the first one it cannot find.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customtextview.IranSansLightTextView;
import com.prilavel.hablolmatin.R;

/**
 * Binding for the personal_telralor_card layout. Both text views are required, and the root must be a
 * LinearLayout.
 */
public final class PersonalTelralorCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up before the title, so if both are absent the error names this one.
   */
  @NonNull
  public final IranSansLightTextView personalTelralorDetails;

  @NonNull
  public final IranSansLightTextView personalTelralorTitle;

  private PersonalTelralorCardBinding(@NonNull LinearLayout rootView,
      @NonNull IranSansLightTextView personalTelralorDetails,
      @NonNull IranSansLightTextView personalTelralorTitle) {
    this.rootView = rootView;
    this.personalTelralorDetails = personalTelralorDetails;
    this.personalTelralorTitle = personalTelralorTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalTelralorCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalTelralorCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed through to the inflater: the view is added by hand afterwards,
    // and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.personal_telralor_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalTelralorCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each search so the failure path after the labeled block can turn it
      // into a resource name for the exception message.
      id = R.id.personal_telralor_details;
      IranSansLightTextView personalTelralorDetails = ViewBindings.findChildViewById(rootView, id);
      if (personalTelralorDetails == null) {
        break missingId;
      }

      id = R.id.personal_telralor_title;
      IranSansLightTextView personalTelralorTitle = ViewBindings.findChildViewById(rootView, id);
      if (personalTelralorTitle == null) {
        break missingId;
      }

      return new PersonalTelralorCardBinding((LinearLayout) rootView, personalTelralorDetails,
          personalTelralorTitle);
    }
    // getResourceName yields the full package:type/entry form, for example
    // package:id/personal_telralor_title when only the title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
