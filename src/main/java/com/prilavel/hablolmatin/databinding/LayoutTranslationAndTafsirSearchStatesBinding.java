/*
 * Holds typed references to the views of the layout_translation_and_tafsir_search_states layout: a
 * button, two text views and the LinearLayout root, which is also exposed as llSearchStateRoot.
 * The holder is produced either by inflating the layout and binding its root or by binding an
 * existing root. bind throws, naming the first child ID it cannot find.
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

import com.prilavel.core.customview.custombutton.MaterialButtonRegularWithFontIcon;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

public final class LayoutTranslationAndTafsirSearchStatesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButtonRegularWithFontIcon btnSelection;

  @NonNull
  public final LinearLayout llSearchStateRoot;

  @NonNull
  public final IranSansRegularTextView tvLoginOrSubscribe;

  @NonNull
  public final IranSansRegularTextView tvSearchLocation;

  /**
   * bind passes the same object as rootView and llSearchStateRoot.
   */
  private LayoutTranslationAndTafsirSearchStatesBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButtonRegularWithFontIcon btnSelection,
      @NonNull LinearLayout llSearchStateRoot,
      @NonNull IranSansRegularTextView tvLoginOrSubscribe,
      @NonNull IranSansRegularTextView tvSearchLocation) {
    this.rootView = rootView;
    this.btnSelection = btnSelection;
    this.llSearchStateRoot = llSearchStateRoot;
    this.tvLoginOrSubscribe = tvLoginOrSubscribe;
    this.tvSearchLocation = tvSearchLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTranslationAndTafsirSearchStatesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent and returns a detached view; the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTranslationAndTafsirSearchStatesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always receives this layout's root. When attachToParent
    // is true, the root is added to parent afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_translation_and_tafsir_search_states, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTranslationAndTafsirSearchStatesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnSelection;
      MaterialButtonRegularWithFontIcon btnSelection = ViewBindings.findChildViewById(rootView, id);
      if (btnSelection == null) {
        break missingId;
      }

      // The root carries the llSearchStateRoot ID itself, so it is cast from rootView rather than
      // looked up among the children. A root that is not a LinearLayout throws ClassCastException
      // at this point, after only btnSelection has been checked.
      LinearLayout llSearchStateRoot = (LinearLayout) rootView;

      id = R.id.tvLoginOrSubscribe;
      IranSansRegularTextView tvLoginOrSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginOrSubscribe == null) {
        break missingId;
      }

      // The resource ID is tv_search_location while the field is tvSearchLocation, so searching
      // the layout file for the field name will not find this ID.
      id = R.id.tv_search_location;
      IranSansRegularTextView tvSearchLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchLocation == null) {
        break missingId;
      }

      return new LayoutTranslationAndTafsirSearchStatesBinding((LinearLayout) rootView,
          btnSelection, llSearchStateRoot, tvLoginOrSubscribe, tvSearchLocation);
    }
    // id holds the ID of btnSelection, tvLoginOrSubscribe or tv_search_location, whichever lookup
    // failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
