/*
 * Gives typed access to the views of the fragment_add_personal_telralor layout. inflate builds the
 * view tree and hands its root to bind. bind finds each required child by id and fills the final
 * fields through the private constructor. Callers use getRoot as the screen's view and the public
 * fields for the step images, step labels, buttons and the ViewPager2. bind fails with a
 * NullPointerException that names the first missing id, so a binding never exists with only some
 * of its views.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.prilavel.core.customview.custombutton.MaterialButtonRegular;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

/**
 * Holds direct references to the views of R.layout.fragment_add_personal_telralor, so callers avoid
 * repeated findViewById lookups. Instances come only from bind, so every field below is non-null
 * once an instance exists.
 */
public final class FragmentAddPersonalTelralorBinding implements ViewBinding {
     /**
      * Root of the inflated layout. It is private and reached only through getRoot, which narrows
      * the ViewBinding return type to ConstraintLayout.
      */
     @NonNull
     private final ConstraintLayout rootView;

     @NonNull
     public final MaterialButtonRegular btnNext;

     @NonNull
     public final MaterialButtonRegular btnPrevious;

     @NonNull
     public final Guideline guidelineEnd;

     @NonNull
     public final Guideline guidelineStart;

     @NonNull
     public final View hLine1;

     @NonNull
     public final View hLine2;

     @NonNull
     public final ImageView ivFirstStep;

     @NonNull
     public final ImageView ivSecondStep;

     @NonNull
     public final ImageView ivThirdStep;

     @NonNull
     public final LinearLayout llButtons;

     @NonNull
     public final IranSansRegularTextView tvFinalConfirmation;

     @NonNull
     public final IranSansRegularTextView tvTelralorInfo;

     @NonNull
     public final IranSansRegularTextView tvMeetingInfo;

     @NonNull
     public final ViewPager2 viewPager;

     /**
      * Private so that bind is the only route to an instance. It only stores the references it is
      * given and does no lookup of its own.
      */
     private FragmentAddPersonalTelralorBinding(@NonNull ConstraintLayout rootView,
             @NonNull MaterialButtonRegular btnNext, @NonNull MaterialButtonRegular btnPrevious,
             @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart, @NonNull View hLine1,
             @NonNull View hLine2, @NonNull ImageView ivFirstStep, @NonNull ImageView ivSecondStep,
             @NonNull ImageView ivThirdStep, @NonNull LinearLayout llButtons,
             @NonNull IranSansRegularTextView tvFinalConfirmation, @NonNull IranSansRegularTextView tvTelralorInfo,
             @NonNull IranSansRegularTextView tvMeetingInfo, @NonNull ViewPager2 viewPager) {
          this.rootView = rootView;
          this.btnNext = btnNext;
          this.btnPrevious = btnPrevious;
          this.guidelineEnd = guidelineEnd;
          this.guidelineStart = guidelineStart;
          this.hLine1 = hLine1;
          this.hLine2 = hLine2;
          this.ivFirstStep = ivFirstStep;
          this.ivSecondStep = ivSecondStep;
          this.ivThirdStep = ivThirdStep;
          this.llButtons = llButtons;
          this.tvFinalConfirmation = tvFinalConfirmation;
          this.tvTelralorInfo = tvTelralorInfo;
          this.tvMeetingInfo = tvMeetingInfo;
          this.viewPager = viewPager;
     }

     @Override
     @NonNull
     public ConstraintLayout getRoot() {
          // Returns the same view that was passed to bind, so a caller can use it as the content
          // view while the fields point into that same tree.
          return rootView;
     }

     @NonNull
     public static FragmentAddPersonalTelralorBinding inflate(@NonNull LayoutInflater inflater) {
          // With a null parent the inflater has no container to build layout params from. The
          // root's layout_width and layout_height are then not turned into layout params, and the
          // root is never attached.
          return inflate(inflater, null, false);
     }

     @NonNull
     public static FragmentAddPersonalTelralorBinding inflate(@NonNull LayoutInflater inflater,
             @Nullable ViewGroup parent, boolean attachToParent) {
          // Inflates with attach forced to false. The root still gets layout params from parent,
          // but the inflater returns the inflated root rather than parent, and bind needs that
          // root.
          View root = inflater.inflate(R.layout.fragment_add_personal_telralor, parent, false);
          // Attaching happens here instead. A true flag with a null parent throws a
          // NullPointerException at addView before any binding is made.
          if (attachToParent) {
               parent.addView(root);
          }
          return bind(root);
     }

     @NonNull
     public static FragmentAddPersonalTelralorBinding bind(@NonNull View rootView) {
          // Each required child is looked up in turn; the first missing one is reported.
          int id;
          // The labelled block lets every failed lookup jump to one shared error path. id is
          // assigned before each search, so after a break it still holds the id that was not
          // found.
          missingId: {
               id = R.id.btn_next;
               MaterialButtonRegular btnNext = ViewBindings.findChildViewById(rootView, id);
               if (btnNext == null) {
                    break missingId;
               }

               id = R.id.btn_previous;
               MaterialButtonRegular btnPrevious = ViewBindings.findChildViewById(rootView, id);
               if (btnPrevious == null) {
                    break missingId;
               }

               id = R.id.guideline_end;
               Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
               if (guidelineEnd == null) {
                    break missingId;
               }

               id = R.id.guideline_start;
               Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
               if (guidelineStart == null) {
                    break missingId;
               }

               id = R.id.h_line_1;
               View hLine1 = ViewBindings.findChildViewById(rootView, id);
               if (hLine1 == null) {
                    break missingId;
               }

               id = R.id.h_line_2;
               View hLine2 = ViewBindings.findChildViewById(rootView, id);
               if (hLine2 == null) {
                    break missingId;
               }

               id = R.id.iv_first_step;
               ImageView ivFirstStep = ViewBindings.findChildViewById(rootView, id);
               if (ivFirstStep == null) {
                    break missingId;
               }

               id = R.id.iv_second_step;
               ImageView ivSecondStep = ViewBindings.findChildViewById(rootView, id);
               if (ivSecondStep == null) {
                    break missingId;
               }

               id = R.id.iv_third_step;
               ImageView ivThirdStep = ViewBindings.findChildViewById(rootView, id);
               if (ivThirdStep == null) {
                    break missingId;
               }

               id = R.id.ll_buttons;
               LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
               if (llButtons == null) {
                    break missingId;
               }

               id = R.id.tv_final_confirmation;
               IranSansRegularTextView tvFinalConfirmation = ViewBindings.findChildViewById(rootView, id);
               if (tvFinalConfirmation == null) {
                    break missingId;
               }

               id = R.id.tv_telralor_info;
               IranSansRegularTextView tvTelralorInfo = ViewBindings.findChildViewById(rootView, id);
               if (tvTelralorInfo == null) {
                    break missingId;
               }

               id = R.id.tv_meeting_info;
               IranSansRegularTextView tvMeetingInfo = ViewBindings.findChildViewById(rootView, id);
               if (tvMeetingInfo == null) {
                    break missingId;
               }

               // viewPager is checked last, so the error names it only when all thirteen earlier
               // views were found. For example, with both btn_previous and viewPager missing, the
               // message names btn_previous.
               id = R.id.viewPager;
               ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
               if (viewPager == null) {
                    break missingId;
               }

               // Reached only when all fourteen lookups returned a view. The cast throws
               // ClassCastException if the root passed in is not a ConstraintLayout.
               return new FragmentAddPersonalTelralorBinding((ConstraintLayout) rootView, btnNext, btnPrevious,
                       guidelineEnd, guidelineStart, hLine1, hLine2, ivFirstStep, ivSecondStep, ivThirdStep, llButtons,
                       tvFinalConfirmation, tvTelralorInfo, tvMeetingInfo, viewPager);
          }
          // Turns the integer id into its full resource name in package:type/entry form, so the
          // message says which view is absent instead of printing a raw number.
          String missingId = rootView.getResources().getResourceName(id);
          // Throwing here, rather than returning null, keeps the @NonNull contract of bind.
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
     }
}
