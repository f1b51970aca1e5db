/*
 * Holds typed references to the widgets of the quick display setting layout, so callers do not
 * repeat id lookups. inflate builds the view tree from R.layout.fragment_quick_display_setting and
 * passes its root to bind. bind looks up each required child by id in a fixed order and, only when
 * all are found, hands them to the private constructor. The root must be a NestedScrollView,
 * because bind casts it. If any lookup fails, binding ends with a NullPointerException naming the
 * first absent id, and no partly filled object is returned.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.custombutton.MaterialButtonMedium;
import com.prilavel.core.customview.custombutton.MaterialButtonMediumWithFontIcon;
import com.prilavel.core.customview.customcheckbox.IranSansMediumCheckBoxWithBorder;
import com.prilavel.core.customview.customtextview.FontIconTextView;
import com.prilavel.core.customview.customtextview.IranSansLightTextView;
import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.hablolmatin.R;

/**
 * Implements ViewBinding so generic code can reach the layout root through getRoot without knowing
 * this concrete type. All fields are final and set once, so an instance never changes after bind
 * returns it.
 */
public final class FragmentQuickDisplaySettingBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the same object bind received, narrowed to
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButtonMediumWithFontIcon displayAdvanceSettingBtn;

  @NonNull
  public final FontIconTextView fiSettingArrow;

  @NonNull
  public final Group gpPaging;

  @NonNull
  public final Group gpShowText;

  @NonNull
  public final Group gpZoom;

  @NonNull
  public final AppCompatImageView ivZoomIn;

  @NonNull
  public final AppCompatImageView ivZoomOut;

  @NonNull
  public final IranSansMediumCheckBoxWithBorder nightModeCb;

  @NonNull
  public final MaterialButtonMedium pagingBtn;

  @NonNull
  public final IranSansLightTextView pagingSubTitleTv;

  @NonNull
  public final IranSansMediumTextView pagingTitleTv;

  @NonNull
  public final MaterialButtonMediumWithFontIcon resetFactoryBtn;

  @NonNull
  public final AppCompatSeekBar sbAutoScrollSpeed;

  @NonNull
  public final MaterialButtonMedium showTextBtn;

  @NonNull
  public final IranSansLightTextView showTextSubTitleTv;

  @NonNull
  public final IranSansMediumTextView showTextTitleTv;

  @NonNull
  public final IranSansMediumCheckBoxWithBorder translateCb;

  @NonNull
  public final IranSansMediumTextView tvAutoScroll;

  @NonNull
  public final IranSansLightTextView tvFast;

  @NonNull
  public final IranSansLightTextView tvSlow;

  /**
   * Typed only as View, so callers get just the generic View API for these entries.
   */
  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  @NonNull
  public final View view8;

  @NonNull
  public final IranSansMediumTextView zoomPercentTv;

  @NonNull
  public final IranSansMediumTextView zoomTitleTv;

  /**
   * Private so that only bind creates instances, which guarantees each argument came from a
   * successful lookup and none is null.
   */
  private FragmentQuickDisplaySettingBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButtonMediumWithFontIcon displayAdvanceSettingBtn,
      @NonNull FontIconTextView fiSettingArrow, @NonNull Group gpPaging, @NonNull Group gpShowText,
      @NonNull Group gpZoom, @NonNull AppCompatImageView ivZoomIn,
      @NonNull AppCompatImageView ivZoomOut, @NonNull IranSansMediumCheckBoxWithBorder nightModeCb,
      @NonNull MaterialButtonMedium pagingBtn, @NonNull IranSansLightTextView pagingSubTitleTv,
      @NonNull IranSansMediumTextView pagingTitleTv,
      @NonNull MaterialButtonMediumWithFontIcon resetFactoryBtn,
      @NonNull AppCompatSeekBar sbAutoScrollSpeed, @NonNull MaterialButtonMedium showTextBtn,
      @NonNull IranSansLightTextView showTextSubTitleTv,
      @NonNull IranSansMediumTextView showTextTitleTv,
      @NonNull IranSansMediumCheckBoxWithBorder translateCb,
      @NonNull IranSansMediumTextView tvAutoScroll, @NonNull IranSansLightTextView tvFast,
      @NonNull IranSansLightTextView tvSlow, @NonNull View view2, @NonNull View view3,
      @NonNull View view4, @NonNull View view5, @NonNull View view8,
      @NonNull IranSansMediumTextView zoomPercentTv, @NonNull IranSansMediumTextView zoomTitleTv) {
    this.rootView = rootView;
    this.displayAdvanceSettingBtn = displayAdvanceSettingBtn;
    this.fiSettingArrow = fiSettingArrow;
    this.gpPaging = gpPaging;
    this.gpShowText = gpShowText;
    this.gpZoom = gpZoom;
    this.ivZoomIn = ivZoomIn;
    this.ivZoomOut = ivZoomOut;
    this.nightModeCb = nightModeCb;
    this.pagingBtn = pagingBtn;
    this.pagingSubTitleTv = pagingSubTitleTv;
    this.pagingTitleTv = pagingTitleTv;
    this.resetFactoryBtn = resetFactoryBtn;
    this.sbAutoScrollSpeed = sbAutoScrollSpeed;
    this.showTextBtn = showTextBtn;
    this.showTextSubTitleTv = showTextSubTitleTv;
    this.showTextTitleTv = showTextTitleTv;
    this.translateCb = translateCb;
    this.tvAutoScroll = tvAutoScroll;
    this.tvFast = tvFast;
    this.tvSlow = tvSlow;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.view8 = view8;
    this.zoomPercentTv = zoomPercentTv;
    this.zoomTitleTv = zoomTitleTv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuickDisplaySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached; the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickDisplaySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout root itself rather than the parent.
    // Attaching, when asked, is done below through addView, so the view handed to bind is always
    // the layout root.
    View root = inflater.inflate(R.layout.fragment_quick_display_setting, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuickDisplaySettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Each step stores the id before searching so that, after a break, id still holds the one
      // that failed. For example, if gp_zoom is absent, the first four lookups succeed, id is
      // R.id.gp_zoom, and the exception names it.
      id = R.id.display_advance_setting_btn;
      // findChildViewById searches below rootView, and its generic result is cast to the declared
      // type. A view of another class under this id would throw ClassCastException here instead of
      // yielding null.
      MaterialButtonMediumWithFontIcon displayAdvanceSettingBtn = ViewBindings.findChildViewById(rootView, id);
      if (displayAdvanceSettingBtn == null) {
        break missingId;
      }

      id = R.id.fi_setting_arrow;
      FontIconTextView fiSettingArrow = ViewBindings.findChildViewById(rootView, id);
      if (fiSettingArrow == null) {
        break missingId;
      }

      id = R.id.gp_paging;
      Group gpPaging = ViewBindings.findChildViewById(rootView, id);
      if (gpPaging == null) {
        break missingId;
      }

      id = R.id.gp_show_text;
      Group gpShowText = ViewBindings.findChildViewById(rootView, id);
      if (gpShowText == null) {
        break missingId;
      }

      id = R.id.gp_zoom;
      Group gpZoom = ViewBindings.findChildViewById(rootView, id);
      if (gpZoom == null) {
        break missingId;
      }

      id = R.id.iv_zoom_in;
      AppCompatImageView ivZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (ivZoomIn == null) {
        break missingId;
      }

      id = R.id.iv_zoom_out;
      AppCompatImageView ivZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (ivZoomOut == null) {
        break missingId;
      }

      id = R.id.night_mode_cb;
      IranSansMediumCheckBoxWithBorder nightModeCb = ViewBindings.findChildViewById(rootView, id);
      if (nightModeCb == null) {
        break missingId;
      }

      id = R.id.paging_btn;
      MaterialButtonMedium pagingBtn = ViewBindings.findChildViewById(rootView, id);
      if (pagingBtn == null) {
        break missingId;
      }

      id = R.id.paging_sub_title_tv;
      IranSansLightTextView pagingSubTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (pagingSubTitleTv == null) {
        break missingId;
      }

      id = R.id.paging_title_tv;
      IranSansMediumTextView pagingTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (pagingTitleTv == null) {
        break missingId;
      }

      id = R.id.reset_factory_btn;
      MaterialButtonMediumWithFontIcon resetFactoryBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetFactoryBtn == null) {
        break missingId;
      }

      id = R.id.sb_auto_scroll_speed;
      AppCompatSeekBar sbAutoScrollSpeed = ViewBindings.findChildViewById(rootView, id);
      if (sbAutoScrollSpeed == null) {
        break missingId;
      }

      id = R.id.show_text_btn;
      MaterialButtonMedium showTextBtn = ViewBindings.findChildViewById(rootView, id);
      if (showTextBtn == null) {
        break missingId;
      }

      id = R.id.show_text_sub_title_tv;
      IranSansLightTextView showTextSubTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (showTextSubTitleTv == null) {
        break missingId;
      }

      id = R.id.show_text_title_tv;
      IranSansMediumTextView showTextTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (showTextTitleTv == null) {
        break missingId;
      }

      id = R.id.translate_cb;
      IranSansMediumCheckBoxWithBorder translateCb = ViewBindings.findChildViewById(rootView, id);
      if (translateCb == null) {
        break missingId;
      }

      id = R.id.tv_auto_scroll;
      IranSansMediumTextView tvAutoScroll = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoScroll == null) {
        break missingId;
      }

      id = R.id.tv_fast;
      IranSansLightTextView tvFast = ViewBindings.findChildViewById(rootView, id);
      if (tvFast == null) {
        break missingId;
      }

      id = R.id.tv_slow;
      IranSansLightTextView tvSlow = ViewBindings.findChildViewById(rootView, id);
      if (tvSlow == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view8;
      View view8 = ViewBindings.findChildViewById(rootView, id);
      if (view8 == null) {
        break missingId;
      }

      id = R.id.zoom_percent_tv;
      IranSansMediumTextView zoomPercentTv = ViewBindings.findChildViewById(rootView, id);
      if (zoomPercentTv == null) {
        break missingId;
      }

      id = R.id.zoom_title_tv;
      IranSansMediumTextView zoomTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (zoomTitleTv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a NestedScrollView; another root type throws
      // ClassCastException even when every child was found. The arguments must stay in the
      // constructor's parameter order, because several share a type and a swap would still
      // compile.
      return new FragmentQuickDisplaySettingBinding((NestedScrollView) rootView,
          displayAdvanceSettingBtn, fiSettingArrow, gpPaging, gpShowText, gpZoom, ivZoomIn,
          ivZoomOut, nightModeCb, pagingBtn, pagingSubTitleTv, pagingTitleTv, resetFactoryBtn,
          sbAutoScrollSpeed, showTextBtn, showTextSubTitleTv, showTextTitleTv, translateCb,
          tvAutoScroll, tvFast, tvSlow, view2, view3, view4, view5, view8, zoomPercentTv,
          zoomTitleTv);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so the message shows a readable id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
