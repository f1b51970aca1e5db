/*
 * Gives typed access to the views of the frg_list_video layout, whose root is a LinearLayout.
 * inflate builds the tree and passes the root to bind. bind looks up eight required children in a
 * fixed order: an ImageSlider, an included header wrapped in ToolbarPublicNewBinding, a
 * RecyclerView, a RecyclerViewHeader, a progress bar and three error-area views. It returns a
 * binding whose public fields are all non-null or throws NullPointerException naming the first
 * missing id. Callers share these view references for the binding's lifetime, since none are
 * looked up again.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bartoszlipinski.recyclerviewheader2.RecyclerViewHeader;
import com.prilavel.core.util.imageSlider.ImageSlider;
import com.prilavel.hablolmatin.R;

public final class FrgListVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageSlider frgListVideoImageSlider;

  /**
   * A nested binding built from the included header view, not the view itself; the header's
   * children are reached through it.
   */
  @NonNull
  public final ToolbarPublicNewBinding frgListVideoLlIncludeHeader;

  @NonNull
  public final RecyclerView frgListVideoRecyclerView;

  @NonNull
  public final RecyclerViewHeader frgListVideoSliderHeader;

  @NonNull
  public final ProgressBar pbVideoBelowList;

  /**
   * This and the next two fields are required children too, so bind fails if any of them is absent
   * from the layout.
   */
  @NonNull
  public final Button videoLayoutErorrBtnTryAgain;

  @NonNull
  public final LinearLayout videoLayoutErorrLlLayoutError;

  @NonNull
  public final TextView videoLayoutErorrTvError;

  private FrgListVideoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageSlider frgListVideoImageSlider,
      @NonNull ToolbarPublicNewBinding frgListVideoLlIncludeHeader,
      @NonNull RecyclerView frgListVideoRecyclerView,
      @NonNull RecyclerViewHeader frgListVideoSliderHeader, @NonNull ProgressBar pbVideoBelowList,
      @NonNull Button videoLayoutErorrBtnTryAgain,
      @NonNull LinearLayout videoLayoutErorrLlLayoutError, @NonNull TextView videoLayoutErorrTvError) {
    this.rootView = rootView;
    this.frgListVideoImageSlider = frgListVideoImageSlider;
    this.frgListVideoLlIncludeHeader = frgListVideoLlIncludeHeader;
    this.frgListVideoRecyclerView = frgListVideoRecyclerView;
    this.frgListVideoSliderHeader = frgListVideoSliderHeader;
    this.pbVideoBelowList = pbVideoBelowList;
    this.videoLayoutErorrBtnTryAgain = videoLayoutErorrBtnTryAgain;
    this.videoLayoutErorrLlLayoutError = videoLayoutErorrLlLayoutError;
    this.videoLayoutErorrTvError = videoLayoutErorrTvError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgListVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root's XML layout params are not applied and the caller must
    // place the returned view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgListVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; a given parent only
    // contributes layout params at this point.
    View root = inflater.inflate(R.layout.frg_list_video, parent, false);
    if (attachToParent) {
      // Adds the root only on request; a true flag with a null parent throws NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgListVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A break out of this block leaves id holding the id of the failed lookup, which the code
    // after the block reports.
    missingId: {
      id = R.id.frg_list_video_image_slider;
      // findChildViewById returns null for a missing id, which leads to the break; a found view of
      // a different class instead throws ClassCastException at this typed assignment.
      ImageSlider frgListVideoImageSlider = ViewBindings.findChildViewById(rootView, id);
      if (frgListVideoImageSlider == null) {
        break missingId;
      }

      id = R.id.frg_list_video_ll_include_header;
      // Kept as a plain View so it can be null-checked before ToolbarPublicNewBinding.bind
      // receives it.
      View frgListVideoLlIncludeHeader = ViewBindings.findChildViewById(rootView, id);
      if (frgListVideoLlIncludeHeader == null) {
        break missingId;
      }
      // Runs only for an existing header view; an exception from inside the nested bind comes from
      // that call, not from this method's error path.
      ToolbarPublicNewBinding binding_frgListVideoLlIncludeHeader = ToolbarPublicNewBinding.bind(frgListVideoLlIncludeHeader);

      id = R.id.frg_list_video_recycler_view;
      RecyclerView frgListVideoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (frgListVideoRecyclerView == null) {
        break missingId;
      }

      id = R.id.frg_list_video_slider_header;
      RecyclerViewHeader frgListVideoSliderHeader = ViewBindings.findChildViewById(rootView, id);
      if (frgListVideoSliderHeader == null) {
        break missingId;
      }

      id = R.id.pb_video_below_list;
      ProgressBar pbVideoBelowList = ViewBindings.findChildViewById(rootView, id);
      if (pbVideoBelowList == null) {
        break missingId;
      }

      id = R.id.video_layout_erorr_btn_try_again;
      // The three error-area lookups run last, so a missing slider or list is reported before any
      // of them.
      Button videoLayoutErorrBtnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (videoLayoutErorrBtnTryAgain == null) {
        break missingId;
      }

      id = R.id.video_layout_erorr_ll_layout_error;
      LinearLayout videoLayoutErorrLlLayoutError = ViewBindings.findChildViewById(rootView, id);
      if (videoLayoutErorrLlLayoutError == null) {
        break missingId;
      }

      id = R.id.video_layout_erorr_tv_error;
      TextView videoLayoutErorrTvError = ViewBindings.findChildViewById(rootView, id);
      if (videoLayoutErorrTvError == null) {
        break missingId;
      }

      // The root is cast here, after every lookup has succeeded, so a non-LinearLayout root throws
      // ClassCastException only at this point.
      return new FrgListVideoBinding((LinearLayout) rootView, frgListVideoImageSlider,
          binding_frgListVideoLlIncludeHeader, frgListVideoRecyclerView, frgListVideoSliderHeader,
          pbVideoBelowList, videoLayoutErorrBtnTryAgain, videoLayoutErorrLlLayoutError,
          videoLayoutErorrTvError);
    }
    // Reached only through a break; the id is turned into its resource name so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
