/*
 * Wraps the views of the dratalor_goto layout in typed final fields so callers can reach them
 * without their own lookups. Either inflate overload inflates the layout and passes its root to
 * bind. bind checks sixteen child ids in a fixed order, with one nested null check per id, and
 * only the innermost branch calls the private constructor. When an id is absent, bind records the
 * first such id and throws a NullPointerException naming it. Fields are final, so a binding keeps
 * the same references for its whole life.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.prilavel.core.customview.customedittext.IranSansRegularEditText;
import com.prilavel.core.customview.customradiobutton.IranSansRegularRadioButton;
import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

/**
 * Holds the views of the dratalor_goto layout, whose root is a MaterialCardView. Like the other
 * bindings, an instance exists only when every required view below was found.
 */
public final class DratalorGotoBinding implements ViewBinding {
    /**
     * The layout root, cast to MaterialCardView inside bind; it stays private and is read through
     * getRoot, which returns the concrete card type instead of a bare View.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final IranSansRegularTextView dialogTitleTv;

    /**
     * Looked up with R.id.edtNumber, the one id in this layout written in camel case rather than
     * with underscores.
     */
    @NonNull
    public final IranSansRegularEditText edtNumber;

    /**
     * Not a view but a nested binding, built by LayoutDialogButtonsBinding.bind from the view
     * found under R.id.layout_action_buttons, so that layout's views are reached through this
     * object.
     */
    @NonNull
    public final LayoutDialogButtonsBinding layoutActionButtons;

    @NonNull
    public final ConstraintLayout llGoto;

    @NonNull
    public final FrameLayout llToolbar;

    /**
     * rbHezbPlay, rbJozPlay and rbPageOsmanPlay are each found by their own id under the root;
     * bind does not check that they sit inside rgTypePlay.
     */
    @NonNull
    public final IranSansRegularRadioButton rbHezbPlay;

    @NonNull
    public final IranSansRegularRadioButton rbJozPlay;

    @NonNull
    public final IranSansRegularRadioButton rbPageOsmanPlay;

    @NonNull
    public final RadioGroup rgTypePlay;

    /**
     * An AppCompatSeekBar, found under R.id.sb_goto; its type in the layout must match this cast
     * for bind to succeed.
     */
    @NonNull
    public final AppCompatSeekBar sbGoto;

    /**
     * The three tvCount fields are IranSansMediumTextView, while the three tvTotalCount fields
     * below use IranSansRegularTextView; each cast in bind has to match the view's type in the
     * layout.
     */
    @NonNull
    public final IranSansMediumTextView tvCountHezb;

    @NonNull
    public final IranSansMediumTextView tvCountJoz;

    @NonNull
    public final IranSansMediumTextView tvCountPage;

    @NonNull
    public final IranSansRegularTextView tvTotalCountHezb;

    @NonNull
    public final IranSansRegularTextView tvTotalCountJoz;

    @NonNull
    public final IranSansRegularTextView tvTotalCountPage;

    private DratalorGotoBinding(@NonNull MaterialCardView rootView,
            @NonNull IranSansRegularTextView dialogTitleTv,
            @NonNull IranSansRegularEditText edtNumber,
            @NonNull LayoutDialogButtonsBinding layoutActionButtons,
            @NonNull ConstraintLayout llGoto, @NonNull FrameLayout llToolbar,
            @NonNull IranSansRegularRadioButton rbHezbPlay,
            @NonNull IranSansRegularRadioButton rbJozPlay,
            @NonNull IranSansRegularRadioButton rbPageOsmanPlay,
            @NonNull RadioGroup rgTypePlay, @NonNull AppCompatSeekBar sbGoto,
            @NonNull IranSansMediumTextView tvCountHezb,
            @NonNull IranSansMediumTextView tvCountJoz,
            @NonNull IranSansMediumTextView tvCountPage,
            @NonNull IranSansRegularTextView tvTotalCountHezb,
            @NonNull IranSansRegularTextView tvTotalCountJoz,
            @NonNull IranSansRegularTextView tvTotalCountPage) {
        this.rootView = rootView;
        this.dialogTitleTv = dialogTitleTv;
        this.edtNumber = edtNumber;
        this.layoutActionButtons = layoutActionButtons;
        this.llGoto = llGoto;
        this.llToolbar = llToolbar;
        this.rbHezbPlay = rbHezbPlay;
        this.rbJozPlay = rbJozPlay;
        this.rbPageOsmanPlay = rbPageOsmanPlay;
        this.rgTypePlay = rgTypePlay;
        this.sbGoto = sbGoto;
        this.tvCountHezb = tvCountHezb;
        this.tvCountJoz = tvCountJoz;
        this.tvCountPage = tvCountPage;
        this.tvTotalCountHezb = tvTotalCountHezb;
        this.tvTotalCountJoz = tvTotalCountJoz;
        this.tvTotalCountPage = tvTotalCountPage;
    }

    /**
     * Builds a binding from an already inflated root, so it can serve views inflated elsewhere as
     * well as the inflate overloads here. Each lookup runs only after every earlier one succeeded,
     * so at most one missing id is ever found per call.
     */
    @NonNull
    public static DratalorGotoBinding bind(@NonNull View view) {
        // Holds the R.id of the first lookup that returned null. Every path that leaves the if
        // chain without returning sets it once, which Java's definite-assignment rule needs before
        // the throw can read it.
        int i;
        // ViewBindings.findChildViewById searches the root's descendants for the id and returns
        // null when none matches. The cast only fails, with ClassCastException, if the matching
        // view has a different type.
        IranSansRegularTextView dialogTitleTv = (IranSansRegularTextView) ViewBindings.findChildViewById(
                view, R.id.dialog_title_tv);
        if (dialogTitleTv != null) {
            IranSansRegularEditText edtNumber = (IranSansRegularEditText) ViewBindings.findChildViewById(
                    view, R.id.edtNumber);
            if (edtNumber != null) {
                // Kept as a plain View because it goes straight to the nested binding's bind
                // instead of being cast here.
                View layoutActionButtonsView = ViewBindings.findChildViewById(view,
                        R.id.layout_action_buttons);
                if (layoutActionButtonsView != null) {
                    // The nested bind runs before ll_goto is looked up, so any exception it throws
                    // surfaces ahead of a later missing id in this layout.
                    LayoutDialogButtonsBinding layoutActionButtons = LayoutDialogButtonsBinding.bind(
                            layoutActionButtonsView);
                    ConstraintLayout llGoto = (ConstraintLayout) ViewBindings.findChildViewById(
                            view, R.id.ll_goto);
                    if (llGoto != null) {
                        FrameLayout llToolbar = (FrameLayout) ViewBindings.findChildViewById(
                                view, R.id.ll_toolbar);
                        if (llToolbar != null) {
                            IranSansRegularRadioButton rbHezbPlay = (IranSansRegularRadioButton) ViewBindings.findChildViewById(
                                    view, R.id.rb_hezb_play);
                            if (rbHezbPlay != null) {
                                IranSansRegularRadioButton rbJozPlay = (IranSansRegularRadioButton) ViewBindings.findChildViewById(
                                        view, R.id.rb_joz_play);
                                if (rbJozPlay != null) {
                                    IranSansRegularRadioButton rbPageOsmanPlay = (IranSansRegularRadioButton) ViewBindings.findChildViewById(
                                            view, R.id.rb_page_osman_play);
                                    if (rbPageOsmanPlay != null) {
                                        RadioGroup rgTypePlay = (RadioGroup) ViewBindings.findChildViewById(
                                                view, R.id.rg_type_play);
                                        if (rgTypePlay != null) {
                                            AppCompatSeekBar sbGoto = (AppCompatSeekBar) ViewBindings.findChildViewById(
                                                    view, R.id.sb_goto);
                                            if (sbGoto != null) {
                                                IranSansMediumTextView tvCountHezb = (IranSansMediumTextView) ViewBindings.findChildViewById(
                                                        view, R.id.tv_count_hezb);
                                                if (tvCountHezb != null) {
                                                    IranSansMediumTextView tvCountJoz = (IranSansMediumTextView) ViewBindings.findChildViewById(
                                                            view, R.id.tv_count_joz);
                                                    if (tvCountJoz != null) {
                                                        IranSansMediumTextView tvCountPage = (IranSansMediumTextView) ViewBindings.findChildViewById(
                                                                view, R.id.tv_count_page);
                                                        if (tvCountPage != null) {
                                                            IranSansRegularTextView tvTotalCountHezb = (IranSansRegularTextView) ViewBindings.findChildViewById(
                                                                    view, R.id.tv_total_count_hezb);
                                                            if (tvTotalCountHezb != null) {
                                                                IranSansRegularTextView tvTotalCountJoz = (IranSansRegularTextView) ViewBindings.findChildViewById(
                                                                        view, R.id.tv_total_count_joz);
                                                                if (tvTotalCountJoz != null) {
                                                                    IranSansRegularTextView tvTotalCountPage = (IranSansRegularTextView) ViewBindings.findChildViewById(
                                                                            view,
                                                                            R.id.tv_total_count_page);
                                                                    if (tvTotalCountPage != null) {
                                                                        // Reached only when all sixteen lookups returned
                                                                        // non-null. Casting the root to MaterialCardView
                                                                        // throws ClassCastException if bind was handed a
                                                                        // view of another type.
                                                                        return new DratalorGotoBinding(
                                                                                (MaterialCardView) view,
                                                                                dialogTitleTv,
                                                                                edtNumber,
                                                                                layoutActionButtons,
                                                                                llGoto,
                                                                                llToolbar,
                                                                                rbHezbPlay,
                                                                                rbJozPlay,
                                                                                rbPageOsmanPlay,
                                                                                rgTypePlay,
                                                                                sbGoto,
                                                                                tvCountHezb,
                                                                                tvCountJoz,
                                                                                tvCountPage,
                                                                                tvTotalCountHezb,
                                                                                tvTotalCountJoz,
                                                                                tvTotalCountPage);
                                                                    }
                                                                    // Worked case: with every earlier id present but
                                                                    // tv_total_count_page absent, the innermost check
                                                                    // fails, i becomes R.id.tv_total_count_page here,
                                                                    // and the throw names that id.
                                                                    i = R.id.tv_total_count_page;
                                                                } else {
                                                                    i = R.id.tv_total_count_joz;
                                                                }
                                                            } else {
                                                                i = R.id.tv_total_count_hezb;
                                                            }
                                                        } else {
                                                            i = R.id.tv_count_page;
                                                        }
                                                    } else {
                                                        // If tv_count_joz is absent, the lookups after it
                                                        // never run. Only this id is reported, even when
                                                        // tv_count_page or a later id is missing too.
                                                        i = R.id.tv_count_joz;
                                                    }
                                                } else {
                                                    i = R.id.tv_count_hezb;
                                                }
                                            } else {
                                                i = R.id.sb_goto;
                                            }
                                        } else {
                                            i = R.id.rg_type_play;
                                        }
                                    } else {
                                        i = R.id.rb_page_osman_play;
                                    }
                                } else {
                                    i = R.id.rb_joz_play;
                                }
                            } else {
                                i = R.id.rb_hezb_play;
                            }
                        } else {
                            i = R.id.ll_toolbar;
                        }
                    } else {
                        i = R.id.ll_goto;
                    }
                } else {
                    i = R.id.layout_action_buttons;
                }
            } else {
                i = R.id.edtNumber;
            }
        } else {
            // The outermost else. dialog_title_tv is checked first, so it is the id reported
            // whenever it is absent, whatever else is missing.
            i = R.id.dialog_title_tv;
        }
        // getResourceName turns the numeric id in i into its full resource name for the message,
        // so the exception names the view rather than printing a raw integer.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static DratalorGotoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DratalorGotoBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false even when a parent is given. The root still gets layout params
        // generated by viewGroup, and LayoutInflater returns the inflated root itself rather than
        // the parent, which is what bind needs.
        View root = layoutInflater.inflate(R.layout.dratalor_goto, viewGroup, false);
        // When attachToParent is true, viewGroup must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // Binding runs after attaching, so if an id is missing the exception is thrown with the
        // root already added to viewGroup.
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public MaterialCardView getRoot() {
        // Returns the same root object that bind passed to the constructor.
        return this.rootView;
    }
}
