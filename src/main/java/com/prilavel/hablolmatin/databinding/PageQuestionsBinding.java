/*
 * Binds the page_questions layout. The root LinearLayout is exposed both through getRoot and as
 * llPage, and one ScrollView with id main is looked up beneath it. inflate builds the tree and
 * hands it to bind, which throws if main is absent.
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

import com.prilavel.hablolmatin.R;

public final class PageQuestionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPage;

  @NonNull
  public final ScrollView main;

  private PageQuestionsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llPage,
      @NonNull ScrollView main) {
    this.rootView = rootView;
    this.llPage = llPage;
    this.main = main;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageQuestionsBinding bind(@NonNull View rootView) {
    // llPage is the root itself, cast rather than looked up, so a root that is not a LinearLayout
    // fails here with ClassCastException before any id search.
    LinearLayout llPage = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.main;
      ScrollView main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      return new PageQuestionsBinding((LinearLayout) rootView, llPage, main);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing main is
    // reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
