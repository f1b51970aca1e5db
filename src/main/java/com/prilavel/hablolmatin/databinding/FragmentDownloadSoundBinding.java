/*
 * Binds the fragment_download_sound layout, rooted at a ConstraintLayout, to typed fields: an
 * image view, two MaterialCardView views, a RecyclerView, a title text view and two included
 * layouts. inflate builds the tree and calls bind, and bind finds each child by id. For the two
 * includes, bind hands the found view to IncludeSearchBinding.bind and
 * ToolbarPublicNewBinding.bind and stores those nested bindings rather than the raw views. A
 * missing child ends bind with a NullPointerException naming its id.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

public final class FragmentDownloadSoundBinding implements ViewBinding {
     @NonNull
     private final ConstraintLayout rootView;

     @NonNull
     public final AppCompatImageView appCompatImageView;

     @NonNull
     public final MaterialCardView cardFreeSounds;

     @NonNull
     public final MaterialCardView cardSoundIcon;

     @NonNull
     public final RecyclerView fragmentDownloadSoundRv;

     /**
      * Holds the nested binding of the search include, so callers reach the include's own views
      * through this field instead of looking them up.
      */
     @NonNull
     public final IncludeSearchBinding fragmentDownloadSoundSearch;

     /**
      * Nested binding for the toolbar include, filled the same way as the search field.
      */
     @NonNull
     public final ToolbarPublicNewBinding fragmentDownloadSoundToolbar;

     @NonNull
     public final IranSansRegularTextView tvTitle;

     /**
      * Takes the nested bindings, not the included root views, so an instance exists only after
      * both includes have been bound.
      */
     private FragmentDownloadSoundBinding(@NonNull ConstraintLayout rootView,
             @NonNull AppCompatImageView appCompatImageView,
             @NonNull MaterialCardView cardFreeSounds, @NonNull MaterialCardView cardSoundIcon,
             @NonNull RecyclerView fragmentDownloadSoundRv,
             @NonNull IncludeSearchBinding fragmentDownloadSoundSearch,
             @NonNull ToolbarPublicNewBinding fragmentDownloadSoundToolbar,
             @NonNull IranSansRegularTextView tvTitle) {
          this.rootView = rootView;
          this.appCompatImageView = appCompatImageView;
          this.cardFreeSounds = cardFreeSounds;
          this.cardSoundIcon = cardSoundIcon;
          this.fragmentDownloadSoundRv = fragmentDownloadSoundRv;
          this.fragmentDownloadSoundSearch = fragmentDownloadSoundSearch;
          this.fragmentDownloadSoundToolbar = fragmentDownloadSoundToolbar;
          this.tvTitle = tvTitle;
     }

     @Override
     @NonNull
     public ConstraintLayout getRoot() {
          return rootView;
     }

     @NonNull
     public static FragmentDownloadSoundBinding inflate(@NonNull LayoutInflater inflater) {
          return inflate(inflater, null, false);
     }

     @NonNull
     public static FragmentDownloadSoundBinding inflate(@NonNull LayoutInflater inflater,
             @Nullable ViewGroup parent, boolean attachToParent) {
          // Inflates detached so the inflater returns this layout's root and not parent, then
          // attaches by hand. A true attachToParent with a null parent throws at addView.
          View root = inflater.inflate(R.layout.fragment_download_sound, parent, false);
          if (attachToParent) {
               parent.addView(root);
          }
          return bind(root);
     }

     @NonNull
     public static FragmentDownloadSoundBinding bind(@NonNull View rootView) {
          // Each required child is looked up in turn; the first missing one is reported.
          int id;
          missingId: {
               id = R.id.appCompatImageView;
               AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
               if (appCompatImageView == null) {
                    break missingId;
               }

               id = R.id.card_free_sounds;
               MaterialCardView cardFreeSounds = ViewBindings.findChildViewById(rootView, id);
               if (cardFreeSounds == null) {
                    break missingId;
               }

               id = R.id.card_sound_icon;
               MaterialCardView cardSoundIcon = ViewBindings.findChildViewById(rootView, id);
               if (cardSoundIcon == null) {
                    break missingId;
               }

               id = R.id.fragment_download_sound_rv;
               RecyclerView fragmentDownloadSoundRv = ViewBindings.findChildViewById(rootView, id);
               if (fragmentDownloadSoundRv == null) {
                    break missingId;
               }

               id = R.id.fragment_download_sound_search;
               // Typed as plain View because only the nested binding is kept; the include's root
               // type is left to IncludeSearchBinding.bind.
               View fragmentDownloadSoundSearch = ViewBindings.findChildViewById(rootView, id);
               if (fragmentDownloadSoundSearch == null) {
                    break missingId;
               }
               // Runs before tv_title is looked up, so if this nested bind throws, that failure
               // surfaces ahead of any report of a missing tv_title.
               IncludeSearchBinding binding_fragmentDownloadSoundSearch = IncludeSearchBinding.bind(fragmentDownloadSoundSearch);

               id = R.id.fragment_download_sound_toolbar;
               View fragmentDownloadSoundToolbar = ViewBindings.findChildViewById(rootView, id);
               if (fragmentDownloadSoundToolbar == null) {
                    break missingId;
               }
               ToolbarPublicNewBinding binding_fragmentDownloadSoundToolbar = ToolbarPublicNewBinding.bind(fragmentDownloadSoundToolbar);

               id = R.id.tv_title;
               IranSansRegularTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
               if (tvTitle == null) {
                    break missingId;
               }

               // Reached only when all seven lookups succeed. The root must be a ConstraintLayout,
               // or the cast throws ClassCastException.
               return new FragmentDownloadSoundBinding((ConstraintLayout) rootView, appCompatImageView,
                       cardFreeSounds, cardSoundIcon, fragmentDownloadSoundRv,
                       binding_fragmentDownloadSoundSearch, binding_fragmentDownloadSoundToolbar, tvTitle);
          }
          // id still holds the id of the failed lookup; it is resolved to its package:type/entry
          // name for the message.
          String missingId = rootView.getResources().getResourceName(id);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
     }
}
