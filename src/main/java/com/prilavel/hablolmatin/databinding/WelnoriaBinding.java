/*
 * Gives whoever inflates or binds the welnoria layout typed access to its views through final
 * fields. Control enters at either inflate overload, which inflates the layout and passes the root
 * to bind. bind looks up twenty child ids in a fixed order, with one nested null check per id.
 * Only after the last lookup, v_line_3, succeeds does it call the private constructor. Otherwise
 * the first missing id is recorded in a local and reported in a NullPointerException. Nothing
 * changes after construction, so the binding only carries references for callers to read.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

/**
 * Holds typed references to the views of the welnoria layout, with a LinearLayout as root. Every
 * public field is non-null once an instance exists, because bind builds one only after it has
 * found every required id.
 */
public final class WelnoriaBinding implements ViewBinding {
    /**
     * Set from the view bind receives, cast to LinearLayout; a root of any other type throws
     * ClassCastException in bind and no binding is made.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found under R.id.ic_first_step. Despite the ic prefix it is typed IranSansMediumTextView, so
     * the cast in bind needs that id to name such a text view in the layout.
     */
    @NonNull
    public final IranSansMediumTextView icFirstStep;

    /**
     * The four ic fields are declared, passed and looked up in alphabetical order of their ids
     * (first, fourth, second, third), not in step order. Keep that order in mind when matching
     * constructor arguments.
     */
    @NonNull
    public final IranSansMediumTextView icFourthStep;

    @NonNull
    public final IranSansMediumTextView icSecondStep;

    @NonNull
    public final IranSansMediumTextView icThirdStep;

    /**
     * imageView6 to imageView9 are plain ImageViews found by camel-case ids; they are checked in
     * numeric order, straight after the four ic views.
     */
    @NonNull
    public final ImageView imageView6;

    @NonNull
    public final ImageView imageView7;

    @NonNull
    public final ImageView imageView8;

    @NonNull
    public final ImageView imageView9;

    /**
     * Found under R.id.iv_start, after the four imageView lookups. A missing iv_start is reported
     * only when all eight earlier ids were found.
     */
    @NonNull
    public final ImageView ivStart;

    /**
     * Found under R.id.tv_ayeh. Together with tvAyehMeaning and tvClickOnImage, it is looked up
     * between ivStart and the step text views.
     */
    @NonNull
    public final IranSansRegularTextView tvAyeh;

    @NonNull
    public final IranSansRegularTextView tvAyehMeaning;

    @NonNull
    public final IranSansRegularTextView tvClickOnImage;

    /**
     * tvFirstStep, tvFourthStep, tvSecondStep and tvThirdStep follow the same alphabetical order
     * as the ic fields, both in declaration and in bind's lookups.
     */
    @NonNull
    public final IranSansRegularTextView tvFirstStep;

    @NonNull
    public final IranSansRegularTextView tvFourthStep;

    @NonNull
    public final IranSansRegularTextView tvSecondStep;

    @NonNull
    public final IranSansRegularTextView tvThirdStep;

    /**
     * Found under R.id.tv_title; it is the last text view looked up before the three line views.
     */
    @NonNull
    public final IranSansRegularTextView tvTitle;

    /**
     * vLine1 to vLine3 are typed as plain View, so bind stores what findChildViewById returns
     * without a cast. Any view type with these ids satisfies bind.
     */
    @NonNull
    public final View vLine1;

    @NonNull
    public final View vLine2;

    @NonNull
    public final View vLine3;

    /**
     * Private, so only bind creates instances. Its twenty-one parameters follow the field order
     * and are passed by position. Several share a type, so swapping two of them still compiles and
     * just wires the wrong view.
     */
    private WelnoriaBinding(@NonNull LinearLayout rootView,
            @NonNull IranSansMediumTextView icFirstStep,
            @NonNull IranSansMediumTextView icFourthStep,
            @NonNull IranSansMediumTextView icSecondStep,
            @NonNull IranSansMediumTextView icThirdStep, @NonNull ImageView imageView6,
            @NonNull ImageView imageView7, @NonNull ImageView imageView8,
            @NonNull ImageView imageView9, @NonNull ImageView ivStart,
            @NonNull IranSansRegularTextView tvAyeh,
            @NonNull IranSansRegularTextView tvAyehMeaning,
            @NonNull IranSansRegularTextView tvClickOnImage,
            @NonNull IranSansRegularTextView tvFirstStep,
            @NonNull IranSansRegularTextView tvFourthStep,
            @NonNull IranSansRegularTextView tvSecondStep,
            @NonNull IranSansRegularTextView tvThirdStep,
            @NonNull IranSansRegularTextView tvTitle, @NonNull View vLine1,
            @NonNull View vLine2, @NonNull View vLine3) {
        this.rootView = rootView;
        this.icFirstStep = icFirstStep;
        this.icFourthStep = icFourthStep;
        this.icSecondStep = icSecondStep;
        this.icThirdStep = icThirdStep;
        this.imageView6 = imageView6;
        this.imageView7 = imageView7;
        this.imageView8 = imageView8;
        this.imageView9 = imageView9;
        this.ivStart = ivStart;
        this.tvAyeh = tvAyeh;
        this.tvAyehMeaning = tvAyehMeaning;
        this.tvClickOnImage = tvClickOnImage;
        this.tvFirstStep = tvFirstStep;
        this.tvFourthStep = tvFourthStep;
        this.tvSecondStep = tvSecondStep;
        this.tvThirdStep = tvThirdStep;
        this.tvTitle = tvTitle;
        this.vLine1 = vLine1;
        this.vLine2 = vLine2;
        this.vLine3 = vLine3;
    }

    /**
     * Builds a binding from an already inflated root, whether the inflate overloads or another
     * caller created it. Each lookup runs only when all earlier ones succeeded, so a call finds at
     * most one missing id.
     */
    @NonNull
    public static WelnoriaBinding bind(@NonNull View view) {
        // Holds the R.id of the first lookup that returned null. Each path that falls out of the
        // if chain without returning assigns it once, which Java's definite-assignment rule needs
        // before the throw reads it.
        int i;
        // findChildViewById searches the root's descendants for the id and returns null when there
        // is no match. The cast fails only if the matching view has a different type.
        IranSansMediumTextView icFirstStep = (IranSansMediumTextView) ViewBindings.findChildViewById(
                view, R.id.ic_first_step);
        if (icFirstStep != null) {
            IranSansMediumTextView icFourthStep = (IranSansMediumTextView) ViewBindings.findChildViewById(
                    view, R.id.ic_fourth_step);
            if (icFourthStep != null) {
                IranSansMediumTextView icSecondStep = (IranSansMediumTextView) ViewBindings.findChildViewById(
                        view, R.id.ic_second_step);
                if (icSecondStep != null) {
                    IranSansMediumTextView icThirdStep = (IranSansMediumTextView) ViewBindings.findChildViewById(
                            view, R.id.ic_third_step);
                    if (icThirdStep != null) {
                        ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(view,
                                R.id.imageView6);
                        if (imageView6 != null) {
                            ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(view,
                                    R.id.imageView7);
                            if (imageView7 != null) {
                                ImageView imageView8 = (ImageView) ViewBindings.findChildViewById(
                                        view, R.id.imageView8);
                                if (imageView8 != null) {
                                    ImageView imageView9 = (ImageView) ViewBindings.findChildViewById(
                                            view, R.id.imageView9);
                                    if (imageView9 != null) {
                                        ImageView ivStart = (ImageView) ViewBindings.findChildViewById(
                                                view, R.id.iv_start);
                                        if (ivStart != null) {
                                            IranSansRegularTextView tvAyeh = (IranSansRegularTextView) ViewBindings.findChildViewById(
                                                    view, R.id.tv_ayeh);
                                            if (tvAyeh != null) {
                                                IranSansRegularTextView tvAyehMeaning = (IranSansRegularTextView) ViewBindings.findChildViewById(
                                                        view, R.id.tv_ayeh_meaning);
                                                if (tvAyehMeaning != null) {
                                                    IranSansRegularTextView tvClickOnImage = (IranSansRegularTextView) ViewBindings.findChildViewById(
                                                            view, R.id.tv_click_on_image);
                                                    if (tvClickOnImage != null) {
                                                        IranSansRegularTextView tvFirstStep = (IranSansRegularTextView) ViewBindings.findChildViewById(
                                                                view, R.id.tv_first_step);
                                                        if (tvFirstStep != null) {
                                                            IranSansRegularTextView tvFourthStep = (IranSansRegularTextView) ViewBindings.findChildViewById(
                                                                    view, R.id.tv_fourth_step);
                                                            if (tvFourthStep != null) {
                                                                IranSansRegularTextView tvSecondStep = (IranSansRegularTextView) ViewBindings.findChildViewById(
                                                                        view, R.id.tv_second_step);
                                                                if (tvSecondStep != null) {
                                                                    IranSansRegularTextView tvThirdStep = (IranSansRegularTextView) ViewBindings.findChildViewById(
                                                                            view, R.id.tv_third_step);
                                                                    if (tvThirdStep != null) {
                                                                        IranSansRegularTextView tvTitle = (IranSansRegularTextView) ViewBindings.findChildViewById(
                                                                                view, R.id.tv_title);
                                                                        if (tvTitle != null) {
                                                                            // No cast here, because the vLine fields are
                                                                            // declared as View.
                                                                            View vLine1 = ViewBindings.findChildViewById(
                                                                                    view,
                                                                                    R.id.v_line_1);
                                                                            if (vLine1 != null) {
                                                                                View vLine2 = ViewBindings.findChildViewById(
                                                                                        view,
                                                                                        R.id.v_line_2);
                                                                                if (vLine2 != null) {
                                                                                    View vLine3 = ViewBindings.findChildViewById(
                                                                                            view,
                                                                                            R.id.v_line_3);
                                                                                    if (vLine3 != null) {
                                                                                        // Reached only when all twenty lookups returned
                                                                                        // non-null. The root cast to LinearLayout is the
                                                                                        // last point where bind can fail.
                                                                                        return new WelnoriaBinding(
                                                                                                (LinearLayout) view,
                                                                                                icFirstStep,
                                                                                                icFourthStep,
                                                                                                icSecondStep,
                                                                                                icThirdStep,
                                                                                                imageView6,
                                                                                                imageView7,
                                                                                                imageView8,
                                                                                                imageView9,
                                                                                                ivStart,
                                                                                                tvAyeh,
                                                                                                tvAyehMeaning,
                                                                                                tvClickOnImage,
                                                                                                tvFirstStep,
                                                                                                tvFourthStep,
                                                                                                tvSecondStep,
                                                                                                tvThirdStep,
                                                                                                tvTitle,
                                                                                                vLine1,
                                                                                                vLine2,
                                                                                                vLine3);
                                                                                    }
                                                                                    // Worked case: with the first nineteen ids present
                                                                                    // and v_line_3 absent, the innermost check fails, i
                                                                                    // becomes R.id.v_line_3 here, and the throw below
                                                                                    // names that id.
                                                                                    i = R.id.v_line_3;
                                                                                } else {
                                                                                    i = R.id.v_line_2;
                                                                                }
                                                                            } else {
                                                                                i = R.id.v_line_1;
                                                                            }
                                                                        } else {
                                                                            i = R.id.tv_title;
                                                                        }
                                                                    } else {
                                                                        i = R.id.tv_third_step;
                                                                    }
                                                                } else {
                                                                    i = R.id.tv_second_step;
                                                                }
                                                            } else {
                                                                i = R.id.tv_fourth_step;
                                                            }
                                                        } else {
                                                            // If tv_first_step is absent, the seven lookups
                                                            // after it never run. This id is the only one
                                                            // reported, even if tv_title or a line view is also
                                                            // missing.
                                                            i = R.id.tv_first_step;
                                                        }
                                                    } else {
                                                        i = R.id.tv_click_on_image;
                                                    }
                                                } else {
                                                    i = R.id.tv_ayeh_meaning;
                                                }
                                            } else {
                                                i = R.id.tv_ayeh;
                                            }
                                        } else {
                                            i = R.id.iv_start;
                                        }
                                    } else {
                                        i = R.id.imageView9;
                                    }
                                } else {
                                    i = R.id.imageView8;
                                }
                            } else {
                                i = R.id.imageView7;
                            }
                        } else {
                            i = R.id.imageView6;
                        }
                    } else {
                        i = R.id.ic_third_step;
                    }
                } else {
                    i = R.id.ic_second_step;
                }
            } else {
                i = R.id.ic_fourth_step;
            }
        } else {
            // The outermost else. ic_first_step is checked first, so it is reported whenever it is
            // absent, whatever else is missing.
            i = R.id.ic_first_step;
        }
        // getResourceName turns the recorded numeric id into its full resource name, so the
        // message names the missing view instead of showing a bare integer.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static WelnoriaBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and no attaching, so the root has no layout params from a
        // container.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static WelnoriaBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false even with a parent. The root still gets layout params generated
        // by viewGroup, and the call returns the LinearLayout root that bind needs rather than the
        // parent.
        View root = layoutInflater.inflate(R.layout.welnoria, viewGroup, false);
        // Attaching is done by hand after inflating; when attachToParent is true, viewGroup must
        // be non-null, because addView is called on it.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // Binding runs after attaching, so a missing id throws with the root already added to
        // viewGroup.
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout that bind passed to the constructor.
        return this.rootView;
    }
}
