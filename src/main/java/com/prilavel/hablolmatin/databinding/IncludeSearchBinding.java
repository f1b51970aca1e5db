/*
 * Wraps the include_search layout: a LinearLayout root holding an IranSansEditText, an
 * IranSansMediumTextView and a FontIconTextView. inflate builds the tree and calls bind. bind
 * finds the three children by id and uses the root itself as noteEventSearchLl, so that field and
 * getRoot return the same object.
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

import com.prilavel.core.customview.customedittext.IranSansEditText;
import com.prilavel.core.customview.customtextview.FontIconTextView;
import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.hablolmatin.R;

public final class IncludeSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IranSansEditText downloadSearchEt;

  /**
   * Aliases rootView rather than pointing at a child view.
   */
  @NonNull
  public final LinearLayout noteEventSearchLl;

  @NonNull
  public final IranSansMediumTextView tvCancelSearch;

  @NonNull
  public final FontIconTextView tvClearSearch;

  private IncludeSearchBinding(@NonNull LinearLayout rootView,
      @NonNull IranSansEditText downloadSearchEt, @NonNull LinearLayout noteEventSearchLl,
      @NonNull IranSansMediumTextView tvCancelSearch, @NonNull FontIconTextView tvClearSearch) {
    this.rootView = rootView;
    this.downloadSearchEt = downloadSearchEt;
    this.noteEventSearchLl = noteEventSearchLl;
    this.tvCancelSearch = tvCancelSearch;
    this.tvClearSearch = tvClearSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root, with no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView, not the inflater, attaches the view, so bind receives the layout's root. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.include_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only three ids are checked; the root alias needs no check.
    missingId: {
      id = R.id.downloadSearchEt;
      IranSansEditText downloadSearchEt = ViewBindings.findChildViewById(rootView, id);
      if (downloadSearchEt == null) {
        break missingId;
      }

      // id is not updated here, so this step can never be the one reported missing. A root that is
      // not a LinearLayout throws ClassCastException at this cast, before tvCancelSearch is
      // searched.
      LinearLayout noteEventSearchLl = (LinearLayout) rootView;

      // If this lookup fails, id holds R.id.tvCancelSearch when the break reaches the throw.
      id = R.id.tvCancelSearch;
      IranSansMediumTextView tvCancelSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelSearch == null) {
        break missingId;
      }

      id = R.id.tvClearSearch;
      FontIconTextView tvClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvClearSearch == null) {
        break missingId;
      }

      return new IncludeSearchBinding((LinearLayout) rootView, downloadSearchEt, noteEventSearchLl,
          tvCancelSearch, tvClearSearch);
    }
    // Names the first absent id among the three lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
