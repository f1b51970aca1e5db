/*
 * Holds typed references to the sort sheet's views, rooted at a MaterialCardView. These are a
 * radio group and five radio buttons, two LinearLayout rows with their text views, and several
 * caption text views. bind resolves all fourteen references by id under the given root in a fixed
 * order and builds the holder only when every one is present; otherwise it throws, naming the
 * first missing id. inflate creates the tree from R.layout.bottom_sheet_sure_sort and passes its
 * root straight to bind, so both factories share one validation path.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.prilavel.core.customview.customradiobutton.IranSansRegularRadioButton;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

public final class BottomSheetSureSortBinding implements ViewBinding {
    /**
     * The card inflated as the layout's top element, which getRoot returns. It is a different
     * object from materialCardView, which is found beneath it.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final RadioGroup dialogSortSureListBaseSelectionRg;

    @NonNull
    public final IranSansRegularTextView dialogSortSureListBaseSelectionTv;

    @NonNull
    public final LinearLayout dialogSortSureListDecreaseLl;

    @NonNull
    public final IranSansRegularTextView dialogSortSureListDecreaseTv;

    @NonNull
    public final IranSansRegularTextView dialogSortSureListFormTv;

    @NonNull
    public final IranSansRegularRadioButton dialogSortSureListHezbRb;

    @NonNull
    public final LinearLayout dialogSortSureListIncreaseLl;

    @NonNull
    public final IranSansRegularTextView dialogSortSureListIncreaseTv;

    @NonNull
    public final IranSansRegularRadioButton dialogSortSureListJozeRb;

    @NonNull
    public final IranSansRegularRadioButton dialogSortSureListNozolRb;

    @NonNull
    public final IranSansRegularRadioButton dialogSortSureListSureNameRb;

    @NonNull
    public final IranSansRegularRadioButton dialogSortSureListSureNumberRb;

    @NonNull
    public final IranSansRegularTextView dialogTitleTv;

    @NonNull
    public final MaterialCardView materialCardView;

    private BottomSheetSureSortBinding(@NonNull MaterialCardView rootView,
                                       @NonNull RadioGroup dialogSortSureListBaseSelectionRg,
                                       @NonNull IranSansRegularTextView dialogSortSureListBaseSelectionTv,
                                       @NonNull LinearLayout dialogSortSureListDecreaseLl,
                                       @NonNull IranSansRegularTextView dialogSortSureListDecreaseTv,
                                       @NonNull IranSansRegularTextView dialogSortSureListFormTv,
                                       @NonNull IranSansRegularRadioButton dialogSortSureListHezbRb,
                                       @NonNull LinearLayout dialogSortSureListIncreaseLl,
                                       @NonNull IranSansRegularTextView dialogSortSureListIncreaseTv,
                                       @NonNull IranSansRegularRadioButton dialogSortSureListJozeRb,
                                       @NonNull IranSansRegularRadioButton dialogSortSureListNozolRb,
                                       @NonNull IranSansRegularRadioButton dialogSortSureListSureNameRb,
                                       @NonNull IranSansRegularRadioButton dialogSortSureListSureNumberRb,
                                       @NonNull IranSansRegularTextView dialogTitleTv,
                                       @NonNull MaterialCardView materialCardView) {
        this.rootView = rootView;
        this.dialogSortSureListBaseSelectionRg = dialogSortSureListBaseSelectionRg;
        this.dialogSortSureListBaseSelectionTv = dialogSortSureListBaseSelectionTv;
        this.dialogSortSureListDecreaseLl = dialogSortSureListDecreaseLl;
        this.dialogSortSureListDecreaseTv = dialogSortSureListDecreaseTv;
        this.dialogSortSureListFormTv = dialogSortSureListFormTv;
        this.dialogSortSureListHezbRb = dialogSortSureListHezbRb;
        this.dialogSortSureListIncreaseLl = dialogSortSureListIncreaseLl;
        this.dialogSortSureListIncreaseTv = dialogSortSureListIncreaseTv;
        this.dialogSortSureListJozeRb = dialogSortSureListJozeRb;
        this.dialogSortSureListNozolRb = dialogSortSureListNozolRb;
        this.dialogSortSureListSureNameRb = dialogSortSureListSureNameRb;
        this.dialogSortSureListSureNumberRb = dialogSortSureListSureNumberRb;
        this.dialogTitleTv = dialogTitleTv;
        this.materialCardView = materialCardView;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetSureSortBinding bind(@NonNull View view) {
        int id;
        // Each lookup first writes its id into id, so after a break the variable names exactly the
        // view that was missing.
        missingId:
        {
            // Checks run in alphabetical order of the id names, not in screen order. If both this
            // radio group and the title view are absent, only this group's id appears in the
            // exception.
            id = R.id.dialog_sort_sure_list_base_selection_rg;
            RadioGroup dialogSortSureListBaseSelectionRg = ViewBindings.findChildViewById(view, id);
            if (dialogSortSureListBaseSelectionRg == null) {
                break missingId;
            }

            id = R.id.dialog_sort_sure_list_base_selection_tv;
            IranSansRegularTextView dialogSortSureListBaseSelectionTv = ViewBindings.findChildViewById(view, id);
            if (dialogSortSureListBaseSelectionTv == null) {
                break missingId;
            }

            // This is a LinearLayout row, not a text view. findChildViewById takes its type from
            // the assignment, so a view of another class under this id throws ClassCastException
            // rather than the missing-view error.
            id = R.id.dialog_sort_sure_list_decrease_ll;
            LinearLayout dialogSortSureListDecreaseLl = ViewBindings.findChildViewById(view, id);
            if (dialogSortSureListDecreaseLl == null) {
                break missingId;
            }

            id = R.id.dialog_sort_sure_list_decrease_tv;
            IranSansRegularTextView dialogSortSureListDecreaseTv = ViewBindings.findChildViewById(view, id);
            if (dialogSortSureListDecreaseTv == null) {
                break missingId;
            }

            id = R.id.dialog_sort_sure_list_form_tv;
            IranSansRegularTextView dialogSortSureListFormTv = ViewBindings.findChildViewById(view, id);
            if (dialogSortSureListFormTv == null) {
                break missingId;
            }

            id = R.id.dialog_sort_sure_list_hezb_rb;
            IranSansRegularRadioButton dialogSortSureListHezbRb = ViewBindings.findChildViewById(view, id);
            if (dialogSortSureListHezbRb == null) {
                break missingId;
            }

            id = R.id.dialog_sort_sure_list_increase_ll;
            LinearLayout dialogSortSureListIncreaseLl = ViewBindings.findChildViewById(view, id);
            if (dialogSortSureListIncreaseLl == null) {
                break missingId;
            }

            id = R.id.dialog_sort_sure_list_increase_tv;
            IranSansRegularTextView dialogSortSureListIncreaseTv = ViewBindings.findChildViewById(view, id);
            if (dialogSortSureListIncreaseTv == null) {
                break missingId;
            }

            id = R.id.dialog_sort_sure_list_joze_rb;
            IranSansRegularRadioButton dialogSortSureListJozeRb = ViewBindings.findChildViewById(view, id);
            if (dialogSortSureListJozeRb == null) {
                break missingId;
            }

            id = R.id.dialog_sort_sure_list_nozol_rb;
            IranSansRegularRadioButton dialogSortSureListNozolRb = ViewBindings.findChildViewById(view, id);
            if (dialogSortSureListNozolRb == null) {
                break missingId;
            }

            id = R.id.dialog_sort_sure_list_sure_name_rb;
            IranSansRegularRadioButton dialogSortSureListSureNameRb = ViewBindings.findChildViewById(view, id);
            if (dialogSortSureListSureNameRb == null) {
                break missingId;
            }

            id = R.id.dialog_sort_sure_list_sure_number_rb;
            IranSansRegularRadioButton dialogSortSureListSureNumberRb = ViewBindings.findChildViewById(view, id);
            if (dialogSortSureListSureNumberRb == null) {
                break missingId;
            }

            id = R.id.dialog_title_tv;
            IranSansRegularTextView dialogTitleTv = ViewBindings.findChildViewById(view, id);
            if (dialogTitleTv == null) {
                break missingId;
            }

            id = R.id.materialCardView;
            // The search covers only the root's descendants, so an id placed solely on the root
            // card would not be found and would raise the missing-view error.
            MaterialCardView materialCardView = ViewBindings.findChildViewById(view, id);
            if (materialCardView == null) {
                break missingId;
            }

            // The root is cast rather than looked up; a layout whose top element is not a
            // MaterialCardView throws ClassCastException here, even after all fourteen lookups
            // succeed.
            return new BottomSheetSureSortBinding((MaterialCardView) view,
                    dialogSortSureListBaseSelectionRg, dialogSortSureListBaseSelectionTv,
                    dialogSortSureListDecreaseLl, dialogSortSureListDecreaseTv, dialogSortSureListFormTv,
                    dialogSortSureListHezbRb, dialogSortSureListIncreaseLl, dialogSortSureListIncreaseTv,
                    dialogSortSureListJozeRb, dialogSortSureListNozolRb, dialogSortSureListSureNameRb,
                    dialogSortSureListSureNumberRb, dialogTitleTv, materialCardView);
        }
        // Reached only through a break. getResourceName gives the package-qualified name, so a
        // missing title view, for example, yields a message ending in id/dialog_title_tv.
        String missingId = view.getResources().getResourceName(id);
        // Throwing instead of returning null keeps bind's @NonNull contract; callers never receive
        // a partly filled holder.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BottomSheetSureSortBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached tree; with no parent, the card's XML layout attributes have no
        // container to apply to and are ignored.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetSureSortBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is kept false so that inflate returns the card itself. With true it would
        // return parent, and bind would then search the wrong view and cast it to
        // MaterialCardView.
        View root = inflater.inflate(R.layout.bottom_sheet_sure_sort, parent, false);
        if (attachToParent) {
            // Attaching happens after inflation, so a true attachToParent with a null parent
            // throws here before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }
}
