/*
 * Holds typed references to the views of the bottomsheet_quick_setting layout, whose root is a
 * NestedScrollView. Callers enter through inflate(), which inflates the layout and hands the root
 * to bind(), or call bind() directly with a view inflated elsewhere. bind() looks up every
 * required view by id and turns the two included layouts into their own binding objects. Only when
 * all of them are found does it call the private constructor, so a built instance never has a null
 * field. The first view that is missing ends binding with a NullPointerException that names that
 * view's resource id.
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

import com.prilavel.core.customview.custombutton.MaterialButtonMedium;
import com.prilavel.core.customview.customcheckbox.CheckBoxCustomWithBorder;
import com.prilavel.core.customview.customtextview.FontIconTextView;
import com.prilavel.core.customview.customtextview.IranSansLightTextView;
import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

/**
 * Instances cannot change once built, because every view reference is final and is set once in the
 * constructor. Callers reach the layout only through these public fields and getRoot().
 */
public final class BottomsheetQuickSettingBinding implements ViewBinding {
    /**
     * The root is kept private and is reached through getRoot(). Its type is NestedScrollView
     * because bind() casts the root it is given to that class.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final ConstraintLayout clPaging;

    @NonNull
    public final ConstraintLayout clShowText;

    @NonNull
    public final ConstraintLayout clZoom;

    @NonNull
    public final MaterialButtonMedium displayAdvanceSettingBtn;

    @NonNull
    public final FontIconTextView displayAdvanceSettingFi;

    /**
     * Holds a nested binding for an included layout rather than a View. It is built from the view
     * found under R.id.include_play_combination, and its own fields give access to the views
     * inside that include.
     */
    @NonNull
    public final IncludePlayCombinationBinding includePlayCombination;

    /**
     * Holds a nested binding for an included layout rather than a View. It is built in the same
     * way from the view found under R.id.include_qari_list.
     */
    @NonNull
    public final IncludeQariListBinding includeQariList;

    @NonNull
    public final CheckBoxCustomWithBorder nightModeCb;

    @NonNull
    public final LinearLayout nightModeLL;

    @NonNull
    public final IranSansMediumTextView nightModeTitleTv;

    @NonNull
    public final MaterialButtonMedium pagingBtn;

    @NonNull
    public final IranSansLightTextView pagingSubTitleTv;

    @NonNull
    public final IranSansMediumTextView pagingTitleTv;

    @NonNull
    public final IranSansRegularTextView quickSettingTitleTv;

    @NonNull
    public final CheckBoxCustomWithBorder repeatCb;

    @NonNull
    public final IranSansMediumTextView repeatCountTv;

    @NonNull
    public final FontIconTextView repeatDecrementFi;

    @NonNull
    public final FontIconTextView repeatIncrementFi;

    @NonNull
    public final LinearLayout repeatLl;

    @NonNull
    public final IranSansMediumTextView repeatTitleTv;

    @NonNull
    public final MaterialButtonMedium resetFactoryBtn;

    @NonNull
    public final MaterialButtonMedium showTextBtn;

    @NonNull
    public final IranSansLightTextView showTextSubTitleTv;

    @NonNull
    public final IranSansMediumTextView showTextTitleTv;

    /**
     * Each advance-setting button has a FontIconTextView field with the same prefix. Nothing in
     * this class links the two, so any relation between a button and its icon is set outside
     * binding.
     */
    @NonNull
    public final MaterialButtonMedium soundAdvanceSettingBtn;

    @NonNull
    public final FontIconTextView soundAdvanceSettingFi;

    @NonNull
    public final CheckBoxCustomWithBorder translateCb;

    @NonNull
    public final LinearLayout translateLl;

    @NonNull
    public final IranSansMediumTextView translateTitleTv;

    /**
     * view10 and view2 through view9 are bound as plain View, so only the base View API is
     * available on them without a cast. view10 comes before view2 because members are ordered by
     * name as strings.
     */
    @NonNull
    public final View view10;

    @NonNull
    public final View view2;

    @NonNull
    public final View view3;

    @NonNull
    public final View view4;

    @NonNull
    public final View view5;

    @NonNull
    public final View view6;

    @NonNull
    public final View view7;

    @NonNull
    public final View view8;

    @NonNull
    public final View view9;

    @NonNull
    public final FontIconTextView zoomInFi;

    @NonNull
    public final FontIconTextView zoomOutFi;

    @NonNull
    public final IranSansMediumTextView zoomPercentTv;

    @NonNull
    public final IranSansMediumTextView zoomTitleTv;

    /**
     * The constructor is private, so bind() is the only way to create an instance, and bind() has
     * already checked every argument for null. Several parameters share a type: five are
     * MaterialButtonMedium and nine are View. A swapped argument in bind() would therefore still
     * compile but would wire the wrong view into a field, so the argument order there must match
     * this list exactly.
     */
    private BottomsheetQuickSettingBinding(@NonNull NestedScrollView rootView,
            @NonNull ConstraintLayout clPaging,
            @NonNull ConstraintLayout clShowText,
            @NonNull ConstraintLayout clZoom,
            @NonNull MaterialButtonMedium displayAdvanceSettingBtn,
            @NonNull FontIconTextView displayAdvanceSettingFi,
            @NonNull IncludePlayCombinationBinding includePlayCombination,
            @NonNull IncludeQariListBinding includeQariList,
            @NonNull CheckBoxCustomWithBorder nightModeCb,
            @NonNull LinearLayout nightModeLL,
            @NonNull IranSansMediumTextView nightModeTitleTv,
            @NonNull MaterialButtonMedium pagingBtn,
            @NonNull IranSansLightTextView pagingSubTitleTv,
            @NonNull IranSansMediumTextView pagingTitleTv,
            @NonNull IranSansRegularTextView quickSettingTitleTv,
            @NonNull CheckBoxCustomWithBorder repeatCb,
            @NonNull IranSansMediumTextView repeatCountTv,
            @NonNull FontIconTextView repeatDecrementFi,
            @NonNull FontIconTextView repeatIncrementFi,
            @NonNull LinearLayout repeatLl,
            @NonNull IranSansMediumTextView repeatTitleTv,
            @NonNull MaterialButtonMedium resetFactoryBtn,
            @NonNull MaterialButtonMedium showTextBtn,
            @NonNull IranSansLightTextView showTextSubTitleTv,
            @NonNull IranSansMediumTextView showTextTitleTv,
            @NonNull MaterialButtonMedium soundAdvanceSettingBtn,
            @NonNull FontIconTextView soundAdvanceSettingFi,
            @NonNull CheckBoxCustomWithBorder translateCb,
            @NonNull LinearLayout translateLl,
            @NonNull IranSansMediumTextView translateTitleTv,
            @NonNull View view10,
            @NonNull View view2,
            @NonNull View view3,
            @NonNull View view4,
            @NonNull View view5,
            @NonNull View view6,
            @NonNull View view7,
            @NonNull View view8,
            @NonNull View view9,
            @NonNull FontIconTextView zoomInFi,
            @NonNull FontIconTextView zoomOutFi,
            @NonNull IranSansMediumTextView zoomPercentTv,
            @NonNull IranSansMediumTextView zoomTitleTv) {
        this.rootView = rootView;
        this.clPaging = clPaging;
        this.clShowText = clShowText;
        this.clZoom = clZoom;
        this.displayAdvanceSettingBtn = displayAdvanceSettingBtn;
        this.displayAdvanceSettingFi = displayAdvanceSettingFi;
        this.includePlayCombination = includePlayCombination;
        this.includeQariList = includeQariList;
        this.nightModeCb = nightModeCb;
        this.nightModeLL = nightModeLL;
        this.nightModeTitleTv = nightModeTitleTv;
        this.pagingBtn = pagingBtn;
        this.pagingSubTitleTv = pagingSubTitleTv;
        this.pagingTitleTv = pagingTitleTv;
        this.quickSettingTitleTv = quickSettingTitleTv;
        this.repeatCb = repeatCb;
        this.repeatCountTv = repeatCountTv;
        this.repeatDecrementFi = repeatDecrementFi;
        this.repeatIncrementFi = repeatIncrementFi;
        this.repeatLl = repeatLl;
        this.repeatTitleTv = repeatTitleTv;
        this.resetFactoryBtn = resetFactoryBtn;
        this.showTextBtn = showTextBtn;
        this.showTextSubTitleTv = showTextSubTitleTv;
        this.showTextTitleTv = showTextTitleTv;
        this.soundAdvanceSettingBtn = soundAdvanceSettingBtn;
        this.soundAdvanceSettingFi = soundAdvanceSettingFi;
        this.translateCb = translateCb;
        this.translateLl = translateLl;
        this.translateTitleTv = translateTitleTv;
        this.view10 = view10;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
        this.view5 = view5;
        this.view6 = view6;
        this.view7 = view7;
        this.view8 = view8;
        this.view9 = view9;
        this.zoomInFi = zoomInFi;
        this.zoomOutFi = zoomOutFi;
        this.zoomPercentTv = zoomPercentTv;
        this.zoomTitleTv = zoomTitleTv;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        // Returns the same root view that was passed to bind(). For inflate() this is the freshly
        // inflated layout, which is the view a caller adds to a container or sets as content.
        return rootView;
    }

    @NonNull
    public static BottomsheetQuickSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false. The root therefore gets no LayoutParams built from any
        // parent and is not attached anywhere, so the caller must add getRoot() to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomsheetQuickSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so that LayoutInflater can build layout params for the root
        // that suit the parent's type. Attaching is always off in this call and is done by hand
        // below, so inflate returns the inflated layout itself rather than the parent, which is
        // what bind() needs.
        View root = inflater.inflate(R.layout.bottomsheet_quick_setting, parent, false);
        // When attachToParent is true, parent must be non-null, otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind() runs after attaching. If a view is missing, it still throws even though the root
        // has already been added to parent.
        return bind(root);
    }

    /**
     * Accepts a root that was inflated anywhere. The root must be a NestedScrollView, and that is
     * checked by a cast only after every lookup has succeeded.
     */
    @NonNull
    public static BottomsheetQuickSettingBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view and reports its id.
        int id;
        // id is always assigned before its lookup, so when a break happens it still holds the id
        // that failed. Moving an assignment below its lookup would make the error name the
        // previous view instead.
        missingId: {
            id = R.id.cl_paging;
            // Each lookup returns null when no view under rootView has that id. The generic return
            // type lets the result be assigned to the declared view class without an explicit
            // cast.
            ConstraintLayout clPaging = ViewBindings.findChildViewById(rootView, id);
            if (clPaging == null) {
                break missingId;
            }

            id = R.id.cl_show_text;
            ConstraintLayout clShowText = ViewBindings.findChildViewById(rootView, id);
            if (clShowText == null) {
                break missingId;
            }

            id = R.id.cl_zoom;
            ConstraintLayout clZoom = ViewBindings.findChildViewById(rootView, id);
            if (clZoom == null) {
                break missingId;
            }

            id = R.id.display_advance_setting_btn;
            MaterialButtonMedium displayAdvanceSettingBtn = ViewBindings.findChildViewById(rootView, id);
            if (displayAdvanceSettingBtn == null) {
                break missingId;
            }

            id = R.id.display_advance_setting_fi;
            FontIconTextView displayAdvanceSettingFi = ViewBindings.findChildViewById(rootView, id);
            if (displayAdvanceSettingFi == null) {
                break missingId;
            }

            id = R.id.include_play_combination;
            // An included layout is first looked up as a plain View and is then passed to its own
            // binding's bind().
            View includePlayCombination = ViewBindings.findChildViewById(rootView, id);
            if (includePlayCombination == null) {
                break missingId;
            }
            // Any exception thrown by the included binding's bind() propagates out of this method,
            // so the lookups after it never run.
            IncludePlayCombinationBinding binding_includePlayCombination = IncludePlayCombinationBinding.bind(includePlayCombination);

            id = R.id.include_qari_list;
            View includeQariList = ViewBindings.findChildViewById(rootView, id);
            if (includeQariList == null) {
                break missingId;
            }
            // Same pattern as the first include: the raw view was checked for null above, and this
            // binding then covers the views inside it.
            IncludeQariListBinding binding_includeQariList = IncludeQariListBinding.bind(includeQariList);

            id = R.id.night_mode_cb;
            CheckBoxCustomWithBorder nightModeCb = ViewBindings.findChildViewById(rootView, id);
            if (nightModeCb == null) {
                break missingId;
            }

            id = R.id.night_mode_l_l;
            LinearLayout nightModeLL = ViewBindings.findChildViewById(rootView, id);
            if (nightModeLL == null) {
                break missingId;
            }

            id = R.id.night_mode_title_tv;
            IranSansMediumTextView nightModeTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (nightModeTitleTv == null) {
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

            id = R.id.quick_setting_title_tv;
            IranSansRegularTextView quickSettingTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (quickSettingTitleTv == null) {
                break missingId;
            }

            id = R.id.repeat_cb;
            CheckBoxCustomWithBorder repeatCb = ViewBindings.findChildViewById(rootView, id);
            if (repeatCb == null) {
                break missingId;
            }

            id = R.id.repeat_count_tv;
            IranSansMediumTextView repeatCountTv = ViewBindings.findChildViewById(rootView, id);
            if (repeatCountTv == null) {
                break missingId;
            }

            id = R.id.repeat_decrement_fi;
            FontIconTextView repeatDecrementFi = ViewBindings.findChildViewById(rootView, id);
            if (repeatDecrementFi == null) {
                break missingId;
            }

            id = R.id.repeat_increment_fi;
            FontIconTextView repeatIncrementFi = ViewBindings.findChildViewById(rootView, id);
            if (repeatIncrementFi == null) {
                break missingId;
            }

            id = R.id.repeat_ll;
            LinearLayout repeatLl = ViewBindings.findChildViewById(rootView, id);
            if (repeatLl == null) {
                break missingId;
            }

            id = R.id.repeat_title_tv;
            IranSansMediumTextView repeatTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (repeatTitleTv == null) {
                break missingId;
            }

            id = R.id.reset_factory_btn;
            MaterialButtonMedium resetFactoryBtn = ViewBindings.findChildViewById(rootView, id);
            if (resetFactoryBtn == null) {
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

            id = R.id.sound_advance_setting_btn;
            MaterialButtonMedium soundAdvanceSettingBtn = ViewBindings.findChildViewById(rootView, id);
            if (soundAdvanceSettingBtn == null) {
                break missingId;
            }

            id = R.id.sound_advance_setting_fi;
            FontIconTextView soundAdvanceSettingFi = ViewBindings.findChildViewById(rootView, id);
            if (soundAdvanceSettingFi == null) {
                break missingId;
            }

            id = R.id.translate_cb;
            CheckBoxCustomWithBorder translateCb = ViewBindings.findChildViewById(rootView, id);
            if (translateCb == null) {
                break missingId;
            }

            id = R.id.translate_ll;
            LinearLayout translateLl = ViewBindings.findChildViewById(rootView, id);
            if (translateLl == null) {
                break missingId;
            }

            id = R.id.translate_title_tv;
            IranSansMediumTextView translateTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (translateTitleTv == null) {
                break missingId;
            }

            // Lookups run in the same name order as the fields, so view10 is checked before view2
            // through view9.
            id = R.id.view10;
            View view10 = ViewBindings.findChildViewById(rootView, id);
            if (view10 == null) {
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

            id = R.id.view6;
            View view6 = ViewBindings.findChildViewById(rootView, id);
            if (view6 == null) {
                break missingId;
            }

            id = R.id.view7;
            View view7 = ViewBindings.findChildViewById(rootView, id);
            if (view7 == null) {
                break missingId;
            }

            id = R.id.view8;
            View view8 = ViewBindings.findChildViewById(rootView, id);
            if (view8 == null) {
                break missingId;
            }

            id = R.id.view9;
            View view9 = ViewBindings.findChildViewById(rootView, id);
            if (view9 == null) {
                break missingId;
            }

            id = R.id.zoom_in_fi;
            FontIconTextView zoomInFi = ViewBindings.findChildViewById(rootView, id);
            if (zoomInFi == null) {
                break missingId;
            }

            id = R.id.zoom_out_fi;
            FontIconTextView zoomOutFi = ViewBindings.findChildViewById(rootView, id);
            if (zoomOutFi == null) {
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

            // Reached only when every lookup above returned non-null. The cast to NestedScrollView
            // is the last check, and it throws ClassCastException rather than the missing-view
            // error when the root has another type. The arguments follow the constructor's
            // parameter order, with the two include bindings in place of their raw views.
            return new BottomsheetQuickSettingBinding((NestedScrollView) rootView, clPaging,
                    clShowText, clZoom, displayAdvanceSettingBtn, displayAdvanceSettingFi,
                    binding_includePlayCombination, binding_includeQariList, nightModeCb,
                    nightModeLL, nightModeTitleTv, pagingBtn, pagingSubTitleTv, pagingTitleTv,
                    quickSettingTitleTv, repeatCb, repeatCountTv, repeatDecrementFi,
                    repeatIncrementFi, repeatLl, repeatTitleTv, resetFactoryBtn, showTextBtn,
                    showTextSubTitleTv, showTextTitleTv, soundAdvanceSettingBtn,
                    soundAdvanceSettingFi, translateCb, translateLl, translateTitleTv, view10,
                    view2, view3, view4, view5, view6, view7, view8, view9, zoomInFi, zoomOutFi,
                    zoomPercentTv, zoomTitleTv);
        }
        // Worked example: if the layout lacks zoom_in_fi, every lookup through view9 succeeds and
        // id is set to R.id.zoom_in_fi. That lookup returns null and the break lands here.
        // getResourceName then turns the int into a name ending in id/zoom_in_fi, and zoom_out_fi,
        // zoom_percent_tv and zoom_title_tv are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        // Only one missing view is reported per call, even when several are absent, because the
        // block is left at the first failure.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
