/*
 * Holds typed references to the views of the fragment_download_text layout: a search bar and a
 * toolbar, each wrapped in its own nested binding, and a RecyclerView list. Either inflate
 * overload builds the view tree and passes its root to bind. bind resolves every required child by
 * id and then returns a fully filled instance, or throws naming the first child it could not find.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.hablolmatin.R;

public final class FragmentDownloadTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included search layout, found under the id
   * fragment_download_sound_search.
   */
  @NonNull
  public final IncludeSearchBinding fragmentDownloadSoundSearch;

  @NonNull
  public final RecyclerView fragmentDownloadTextRvList;

  @NonNull
  public final ToolbarPublicNewBinding include;

  private FragmentDownloadTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeSearchBinding fragmentDownloadSoundSearch,
      @NonNull RecyclerView fragmentDownloadTextRvList,
      @NonNull ToolbarPublicNewBinding include) {
    this.rootView = rootView;
    this.fragmentDownloadSoundSearch = fragmentDownloadSoundSearch;
    this.fragmentDownloadTextRvList = fragmentDownloadTextRvList;
    this.include = include;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the root gets layout params from the
    // parent without being added to it. Adding happens below only on request. If attachToParent is
    // true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_download_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadTextBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.fragment_download_sound_search;
      View fragmentDownloadSoundSearch = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDownloadSoundSearch == null) {
        break missingId;
      }
      IncludeSearchBinding binding_fragmentDownloadSoundSearch = IncludeSearchBinding.bind(fragmentDownloadSoundSearch);

      id = R.id.fragment_download_text_rv_list;
      RecyclerView fragmentDownloadTextRvList = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDownloadTextRvList == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      ToolbarPublicNewBinding binding_include = ToolbarPublicNewBinding.bind(include);

      // The cast assumes the layout's root is a ConstraintLayout; a root of any other type throws
      // ClassCastException here.
      return new FragmentDownloadTextBinding((ConstraintLayout) rootView,
          binding_fragmentDownloadSoundSearch, fragmentDownloadTextRvList, binding_include);
    }
    // This line is reached only through a break, so id holds the lookup that failed. For example,
    // an absent list gives a message ending in id/fragment_download_text_rv_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
