/*
 * Binds the views of the fragment_download_main layout, whose root is a NestedScrollView, to typed
 * final fields. inflate creates the view tree and passes its root to bind. bind looks up
 * twenty-three children by id in a fixed order. Only when every one is found does it call the
 * private constructor, which copies them into the fields. A missing child stops bind with a
 * NullPointerException naming its id, so no instance holds only some of its views.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customtextview.FontIconTextView;
import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.hablolmatin.R;

/**
 * Holds one reference per required child plus the scroll root. Every field is final and set once
 * in the constructor, so each keeps pointing at the same view for the life of the instance.
 */
public final class FragmentDownloadMainBinding implements ViewBinding {
     /**
      * The scroll container at the top of the layout. Only getRoot exposes it, typed as
      * NestedScrollView rather than plain View.
      */
     @NonNull
     private final NestedScrollView rootView;

     /**
      * The six ConstraintLayout fields from here down are stored as found by id. Nothing in this
      * class sets listeners or content on them.
      */
     @NonNull
     public final ConstraintLayout downloadMainLlQueue;

     @NonNull
     public final ConstraintLayout downloadMainLlQuranSound;

     @NonNull
     public final ConstraintLayout downloadMainLlTafsir;

     @NonNull
     public final ConstraintLayout downloadMainLlTafsirSound;

     @NonNull
     public final ConstraintLayout downloadMainLlTarjome;

     @NonNull
     public final ConstraintLayout downloadMainLlTarjomeSound;

     /**
      * Six IranSansMediumTextView fields whose names end in Count. This class only finds them; any
      * text they show is set by whatever code holds the binding.
      */
     @NonNull
     public final IranSansMediumTextView downloadMainTvDownloadQueueCount;

     @NonNull
     public final IranSansMediumTextView downloadMainTvQuranSoundCount;

     @NonNull
     public final IranSansMediumTextView downloadMainTvTafsirCount;

     @NonNull
     public final IranSansMediumTextView downloadMainTvTafsirSoundCount;

     @NonNull
     public final IranSansMediumTextView downloadMainTvTarjomeCount;

     @NonNull
     public final IranSansMediumTextView downloadMainTvTarjomeSoundCount;

     /**
      * One more required LinearLayout child. If it is absent, bind fails the same way as for any
      * other view.
      */
     @NonNull
     public final LinearLayout eventNoteGridLl;

     /**
      * The six FontIconTextView fields and the four numbered IranSansMediumTextView fields after
      * them are bound the same way. Their numeric suffixes come straight from their ids, as the
      * lookups in bind show.
      */
     @NonNull
     public final FontIconTextView fontIconTextView;

     @NonNull
     public final FontIconTextView fontIconTextView2;

     @NonNull
     public final FontIconTextView fontIconTextView3;

     @NonNull
     public final FontIconTextView fontIconTextView4;

     @NonNull
     public final FontIconTextView fontIconTextView5;

     @NonNull
     public final FontIconTextView fontIconTextView6;

     @NonNull
     public final IranSansMediumTextView iranSansMediumTextView5;

     @NonNull
     public final IranSansMediumTextView iranSansMediumTextView6;

     @NonNull
     public final IranSansMediumTextView iranSansMediumTextView7;

     @NonNull
     public final IranSansMediumTextView iranSansMediumTextView8;

     /**
      * Private, so bind is the only way in, and bind has already checked every argument for null.
      * Many parameters share a type, so if a view is added or moved, the call in bind must change
      * to the same order. The compiler will not catch two swapped ConstraintLayout arguments.
      */
     private FragmentDownloadMainBinding(@NonNull NestedScrollView rootView,
             @NonNull ConstraintLayout downloadMainLlQueue,
             @NonNull ConstraintLayout downloadMainLlQuranSound,
             @NonNull ConstraintLayout downloadMainLlTafsir,
             @NonNull ConstraintLayout downloadMainLlTafsirSound,
             @NonNull ConstraintLayout downloadMainLlTarjome,
             @NonNull ConstraintLayout downloadMainLlTarjomeSound,
             @NonNull IranSansMediumTextView downloadMainTvDownloadQueueCount,
             @NonNull IranSansMediumTextView downloadMainTvQuranSoundCount,
             @NonNull IranSansMediumTextView downloadMainTvTafsirCount,
             @NonNull IranSansMediumTextView downloadMainTvTafsirSoundCount,
             @NonNull IranSansMediumTextView downloadMainTvTarjomeCount,
             @NonNull IranSansMediumTextView downloadMainTvTarjomeSoundCount,
             @NonNull LinearLayout eventNoteGridLl, @NonNull FontIconTextView fontIconTextView,
             @NonNull FontIconTextView fontIconTextView2, @NonNull FontIconTextView fontIconTextView3,
             @NonNull FontIconTextView fontIconTextView4, @NonNull FontIconTextView fontIconTextView5,
             @NonNull FontIconTextView fontIconTextView6,
             @NonNull IranSansMediumTextView iranSansMediumTextView5,
             @NonNull IranSansMediumTextView iranSansMediumTextView6,
             @NonNull IranSansMediumTextView iranSansMediumTextView7,
             @NonNull IranSansMediumTextView iranSansMediumTextView8) {
          this.rootView = rootView;
          this.downloadMainLlQueue = downloadMainLlQueue;
          this.downloadMainLlQuranSound = downloadMainLlQuranSound;
          this.downloadMainLlTafsir = downloadMainLlTafsir;
          this.downloadMainLlTafsirSound = downloadMainLlTafsirSound;
          this.downloadMainLlTarjome = downloadMainLlTarjome;
          this.downloadMainLlTarjomeSound = downloadMainLlTarjomeSound;
          this.downloadMainTvDownloadQueueCount = downloadMainTvDownloadQueueCount;
          this.downloadMainTvQuranSoundCount = downloadMainTvQuranSoundCount;
          this.downloadMainTvTafsirCount = downloadMainTvTafsirCount;
          this.downloadMainTvTafsirSoundCount = downloadMainTvTafsirSoundCount;
          this.downloadMainTvTarjomeCount = downloadMainTvTarjomeCount;
          this.downloadMainTvTarjomeSoundCount = downloadMainTvTarjomeSoundCount;
          this.eventNoteGridLl = eventNoteGridLl;
          this.fontIconTextView = fontIconTextView;
          this.fontIconTextView2 = fontIconTextView2;
          this.fontIconTextView3 = fontIconTextView3;
          this.fontIconTextView4 = fontIconTextView4;
          this.fontIconTextView5 = fontIconTextView5;
          this.fontIconTextView6 = fontIconTextView6;
          this.iranSansMediumTextView5 = iranSansMediumTextView5;
          this.iranSansMediumTextView6 = iranSansMediumTextView6;
          this.iranSansMediumTextView7 = iranSansMediumTextView7;
          this.iranSansMediumTextView8 = iranSansMediumTextView8;
     }

     @Override
     @NonNull
     public NestedScrollView getRoot() {
          // Returns the NestedScrollView passed to bind, which a caller uses as the screen's view.
          return rootView;
     }

     @NonNull
     public static FragmentDownloadMainBinding inflate(@NonNull LayoutInflater inflater) {
          // Passes a null parent and false, so the root gets no layout params from any container
          // and is not attached.
          return inflate(inflater, null, false);
     }

     @NonNull
     public static FragmentDownloadMainBinding inflate(@NonNull LayoutInflater inflater,
             @Nullable ViewGroup parent, boolean attachToParent) {
          // The inflater itself is always told not to attach, so it returns the inflated
          // NestedScrollView rather than parent. Attaching, when asked for, is done in the next
          // step.
          View root = inflater.inflate(R.layout.fragment_download_main, parent, false);
          // When attachToParent is true, parent must not be null, or addView throws a
          // NullPointerException before bind is reached.
          if (attachToParent) {
               parent.addView(root);
          }
          // bind runs the same lookups whether or not the root was attached, since it searches
          // only below the root it is given.
          return bind(root);
     }

     @NonNull
     public static FragmentDownloadMainBinding bind(@NonNull View rootView) {
          // Each required child is looked up in turn; the first missing one is reported.
          int id;
          // Each lookup stores its id in id before searching. A break therefore leaves id set to
          // the child that was not found, and the labelled block falls through to the shared error
          // lines below.
          missingId: {
               id = R.id.download_main_ll_queue;
               ConstraintLayout downloadMainLlQueue = ViewBindings.findChildViewById(rootView, id);
               if (downloadMainLlQueue == null) {
                    break missingId;
               }

               id = R.id.download_main_ll_quran_sound;
               ConstraintLayout downloadMainLlQuranSound = ViewBindings.findChildViewById(rootView, id);
               if (downloadMainLlQuranSound == null) {
                    break missingId;
               }

               id = R.id.download_main_ll_tafsir;
               ConstraintLayout downloadMainLlTafsir = ViewBindings.findChildViewById(rootView, id);
               if (downloadMainLlTafsir == null) {
                    break missingId;
               }

               id = R.id.download_main_ll_tafsir_sound;
               ConstraintLayout downloadMainLlTafsirSound = ViewBindings.findChildViewById(rootView, id);
               if (downloadMainLlTafsirSound == null) {
                    break missingId;
               }

               id = R.id.download_main_ll_tarjome;
               ConstraintLayout downloadMainLlTarjome = ViewBindings.findChildViewById(rootView, id);
               if (downloadMainLlTarjome == null) {
                    break missingId;
               }

               id = R.id.download_main_ll_tarjome_sound;
               ConstraintLayout downloadMainLlTarjomeSound = ViewBindings.findChildViewById(rootView, id);
               if (downloadMainLlTarjomeSound == null) {
                    break missingId;
               }

               id = R.id.download_main_tv_download_queue_count;
               IranSansMediumTextView downloadMainTvDownloadQueueCount = ViewBindings.findChildViewById(rootView, id);
               if (downloadMainTvDownloadQueueCount == null) {
                    break missingId;
               }

               id = R.id.download_main_tv_quran_sound_count;
               IranSansMediumTextView downloadMainTvQuranSoundCount = ViewBindings.findChildViewById(rootView, id);
               if (downloadMainTvQuranSoundCount == null) {
                    break missingId;
               }

               id = R.id.download_main_tv_tafsir_count;
               IranSansMediumTextView downloadMainTvTafsirCount = ViewBindings.findChildViewById(rootView, id);
               if (downloadMainTvTafsirCount == null) {
                    break missingId;
               }

               id = R.id.download_main_tv_tafsir_sound_count;
               IranSansMediumTextView downloadMainTvTafsirSoundCount = ViewBindings.findChildViewById(rootView, id);
               if (downloadMainTvTafsirSoundCount == null) {
                    break missingId;
               }

               id = R.id.download_main_tv_tarjome_count;
               IranSansMediumTextView downloadMainTvTarjomeCount = ViewBindings.findChildViewById(rootView, id);
               if (downloadMainTvTarjomeCount == null) {
                    break missingId;
               }

               id = R.id.download_main_tv_tarjome_sound_count;
               IranSansMediumTextView downloadMainTvTarjomeSoundCount = ViewBindings.findChildViewById(rootView, id);
               if (downloadMainTvTarjomeSoundCount == null) {
                    break missingId;
               }

               id = R.id.eventNote_grid_ll;
               LinearLayout eventNoteGridLl = ViewBindings.findChildViewById(rootView, id);
               if (eventNoteGridLl == null) {
                    break missingId;
               }

               // Order decides the message. If the layout lacked both fontIconTextView3 and
               // iranSansMediumTextView5, the break for fontIconTextView3 would end bind first,
               // and only it would be named.
               id = R.id.fontIconTextView;
               FontIconTextView fontIconTextView = ViewBindings.findChildViewById(rootView, id);
               if (fontIconTextView == null) {
                    break missingId;
               }

               id = R.id.fontIconTextView2;
               FontIconTextView fontIconTextView2 = ViewBindings.findChildViewById(rootView, id);
               if (fontIconTextView2 == null) {
                    break missingId;
               }

               id = R.id.fontIconTextView3;
               FontIconTextView fontIconTextView3 = ViewBindings.findChildViewById(rootView, id);
               if (fontIconTextView3 == null) {
                    break missingId;
               }

               id = R.id.fontIconTextView4;
               FontIconTextView fontIconTextView4 = ViewBindings.findChildViewById(rootView, id);
               if (fontIconTextView4 == null) {
                    break missingId;
               }

               id = R.id.fontIconTextView5;
               FontIconTextView fontIconTextView5 = ViewBindings.findChildViewById(rootView, id);
               if (fontIconTextView5 == null) {
                    break missingId;
               }

               id = R.id.fontIconTextView6;
               FontIconTextView fontIconTextView6 = ViewBindings.findChildViewById(rootView, id);
               if (fontIconTextView6 == null) {
                    break missingId;
               }

               id = R.id.iranSansMediumTextView5;
               IranSansMediumTextView iranSansMediumTextView5 = ViewBindings.findChildViewById(rootView, id);
               if (iranSansMediumTextView5 == null) {
                    break missingId;
               }

               id = R.id.iranSansMediumTextView6;
               IranSansMediumTextView iranSansMediumTextView6 = ViewBindings.findChildViewById(rootView, id);
               if (iranSansMediumTextView6 == null) {
                    break missingId;
               }

               id = R.id.iranSansMediumTextView7;
               IranSansMediumTextView iranSansMediumTextView7 = ViewBindings.findChildViewById(rootView, id);
               if (iranSansMediumTextView7 == null) {
                    break missingId;
               }

               // Last lookup. Reaching the return below needs all twenty-three children to be
               // present.
               id = R.id.iranSansMediumTextView8;
               IranSansMediumTextView iranSansMediumTextView8 = ViewBindings.findChildViewById(rootView, id);
               if (iranSansMediumTextView8 == null) {
                    break missingId;
               }

               // The cast needs the given root to be a NestedScrollView. A root of any other type
               // throws ClassCastException, even after every lookup has passed.
               return new FragmentDownloadMainBinding((NestedScrollView) rootView, downloadMainLlQueue,
                       downloadMainLlQuranSound, downloadMainLlTafsir, downloadMainLlTafsirSound,
                       downloadMainLlTarjome, downloadMainLlTarjomeSound, downloadMainTvDownloadQueueCount,
                       downloadMainTvQuranSoundCount, downloadMainTvTafsirCount, downloadMainTvTafsirSoundCount,
                       downloadMainTvTarjomeCount, downloadMainTvTarjomeSoundCount, eventNoteGridLl,
                       fontIconTextView, fontIconTextView2, fontIconTextView3, fontIconTextView4,
                       fontIconTextView5, fontIconTextView6, iranSansMediumTextView5, iranSansMediumTextView6,
                       iranSansMediumTextView7, iranSansMediumTextView8);
          }
          // getResourceName gives the full package:type/entry name for id, so the message names
          // the view rather than showing its integer value.
          String missingId = rootView.getResources().getResourceName(id);
          // Throwing keeps the @NonNull return contract: a caller gets an exception, never a null
          // binding.
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
     }
}
