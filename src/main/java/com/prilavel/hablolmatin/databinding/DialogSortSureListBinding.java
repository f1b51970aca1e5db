/*
 * Binds the dialog_sort_sure_list layout to typed view references. inflate creates the view tree
 * and hands it to bind, which looks up every required child by id in a fixed order and gives up at
 * the first one not found. Only when all are present does the private constructor store them, so a
 * returned binding has every field filled. The root must be a CardView. A missing child ends in a
 * NullPointerException that names that child's id.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prilavel.core.customview.customradiobutton.IranSansRegularRadioButton;
import com.prilavel.core.customview.customtextview.FontIconTextView;
import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

/**
 * Holds the radio group, the five radio buttons, the increase and decrease rows with their icon
 * and text views, and the title of this layout. The fields are all final and public for direct
 * reads.
 */
public final class DialogSortSureListBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * The radio buttons below are found by searching the whole tree under the root, not under this
     * group, so each is checked on its own.
     */
    @NonNull
    public final RadioGroup dialogSortSureListBaseSelectionRg;

    @NonNull
    public final IranSansRegularTextView dialogSortSureListBaseSelectionTv;

    @NonNull
    public final FontIconTextView dialogSortSureListDecreaseIv;

    @NonNull
    public final LinearLayout dialogSortSureListDecreaseLl;

    @NonNull
    public final IranSansRegularTextView dialogSortSureListDecreaseTv;

    @NonNull
    public final IranSansRegularTextView dialogSortSureListFormTv;

    @NonNull
    public final IranSansRegularRadioButton dialogSortSureListHezbRb;

    @NonNull
    public final FontIconTextView dialogSortSureListIncreaseIv;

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
    public final IranSansMediumTextView dialogTitleTv;

    /**
     * Private, so the only way in is bind, which guarantees that none of these arguments is null.
     */
    private DialogSortSureListBinding(@NonNull CardView rootView,
                                      @NonNull RadioGroup dialogSortSureListBaseSelectionRg,
                                      @NonNull IranSansRegularTextView dialogSortSureListBaseSelectionTv,
                                      @NonNull FontIconTextView dialogSortSureListDecreaseIv,
                                      @NonNull LinearLayout dialogSortSureListDecreaseLl,
                                      @NonNull IranSansRegularTextView dialogSortSureListDecreaseTv,
                                      @NonNull IranSansRegularTextView dialogSortSureListFormTv,
                                      @NonNull IranSansRegularRadioButton dialogSortSureListHezbRb,
                                      @NonNull FontIconTextView dialogSortSureListIncreaseIv,
                                      @NonNull LinearLayout dialogSortSureListIncreaseLl,
                                      @NonNull IranSansRegularTextView dialogSortSureListIncreaseTv,
                                      @NonNull IranSansRegularRadioButton dialogSortSureListJozeRb,
                                      @NonNull IranSansRegularRadioButton dialogSortSureListNozolRb,
                                      @NonNull IranSansRegularRadioButton dialogSortSureListSureNameRb,
                                      @NonNull IranSansRegularRadioButton dialogSortSureListSureNumberRb,
                                      @NonNull IranSansMediumTextView dialogTitleTv) {
        this.rootView = rootView;
        this.dialogSortSureListBaseSelectionRg = dialogSortSureListBaseSelectionRg;
        this.dialogSortSureListBaseSelectionTv = dialogSortSureListBaseSelectionTv;
        this.dialogSortSureListDecreaseIv = dialogSortSureListDecreaseIv;
        this.dialogSortSureListDecreaseLl = dialogSortSureListDecreaseLl;
        this.dialogSortSureListDecreaseTv = dialogSortSureListDecreaseTv;
        this.dialogSortSureListFormTv = dialogSortSureListFormTv;
        this.dialogSortSureListHezbRb = dialogSortSureListHezbRb;
        this.dialogSortSureListIncreaseIv = dialogSortSureListIncreaseIv;
        this.dialogSortSureListIncreaseLl = dialogSortSureListIncreaseLl;
        this.dialogSortSureListIncreaseTv = dialogSortSureListIncreaseTv;
        this.dialogSortSureListJozeRb = dialogSortSureListJozeRb;
        this.dialogSortSureListNozolRb = dialogSortSureListNozolRb;
        this.dialogSortSureListSureNameRb = dialogSortSureListSureNameRb;
        this.dialogSortSureListSureNumberRb = dialogSortSureListSureNumberRb;
        this.dialogTitleTv = dialogTitleTv;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        // Returns the CardView that bind received, which is also the view a caller adds to a
        // window or container.
        return rootView;
    }

    @NonNull
    public static DialogSortSureListBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached tree: with no parent nothing is attached, so adding getRoot()
        // somewhere is up to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSortSureListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // The inflater is told not to attach; the parent, when given, still lets it build the
        // root's layout params, and attaching happens by hand below.
        View root = inflater.inflate(R.layout.dialog_sort_sure_list, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, so a null parent is not allowed in that
            // case.
            parent.addView(root);
        }
        // bind may throw if the layout lacks a required view, so this method either returns a
        // complete binding or fails.
        return bind(root);
    }

    @NonNull
    public static DialogSortSureListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Before each search the target id is stored in id, so breaking out leaves the id of the
        // first missing view for the code after the block. Example: if the radio group and its
        // label are found but dialog_sort_sure_list_decrease_iv is not, id ends as that view's id.
        missingId:
        {
            id = R.id.dialog_sort_sure_list_base_selection_rg;
            // findChildViewById walks the children of rootView and their subtrees but never
            // matches rootView itself.
            RadioGroup dialogSortSureListBaseSelectionRg = ViewBindings.findChildViewById(rootView, id);
            if (dialogSortSureListBaseSelectionRg == null) {
                break missingId;
            }

            id = R.id.dialog_sort_sure_list_base_selection_tv;
            IranSansRegularTextView dialogSortSureListBaseSelectionTv = ViewBindings.findChildViewById(rootView, id);
            if (dialogSortSureListBaseSelectionTv == null) {
                break missingId;
            }

            id = R.id.dialog_sort_sure_list_decrease_iv;
            FontIconTextView dialogSortSureListDecreaseIv = ViewBindings.findChildViewById(rootView, id);
            if (dialogSortSureListDecreaseIv == null) {
                break missingId;
            }

            id = R.id.dialog_sort_sure_list_decrease_ll;
            LinearLayout dialogSortSureListDecreaseLl = ViewBindings.findChildViewById(rootView, id);
            if (dialogSortSureListDecreaseLl == null) {
                break missingId;
            }

            id = R.id.dialog_sort_sure_list_decrease_tv;
            IranSansRegularTextView dialogSortSureListDecreaseTv = ViewBindings.findChildViewById(rootView, id);
            if (dialogSortSureListDecreaseTv == null) {
                break missingId;
            }

            id = R.id.dialog_sort_sure_list_form_tv;
            IranSansRegularTextView dialogSortSureListFormTv = ViewBindings.findChildViewById(rootView, id);
            if (dialogSortSureListFormTv == null) {
                break missingId;
            }

            id = R.id.dialog_sort_sure_list_hezb_rb;
            // The five radio buttons are checked one by one, in this order among the other views;
            // the first one absent stops the binding.
            IranSansRegularRadioButton dialogSortSureListHezbRb = ViewBindings.findChildViewById(rootView, id);
            if (dialogSortSureListHezbRb == null) {
                break missingId;
            }

            id = R.id.dialog_sort_sure_list_increase_iv;
            FontIconTextView dialogSortSureListIncreaseIv = ViewBindings.findChildViewById(rootView, id);
            if (dialogSortSureListIncreaseIv == null) {
                break missingId;
            }

            id = R.id.dialog_sort_sure_list_increase_ll;
            LinearLayout dialogSortSureListIncreaseLl = ViewBindings.findChildViewById(rootView, id);
            if (dialogSortSureListIncreaseLl == null) {
                break missingId;
            }

            id = R.id.dialog_sort_sure_list_increase_tv;
            IranSansRegularTextView dialogSortSureListIncreaseTv = ViewBindings.findChildViewById(rootView, id);
            if (dialogSortSureListIncreaseTv == null) {
                break missingId;
            }

            id = R.id.dialog_sort_sure_list_joze_rb;
            IranSansRegularRadioButton dialogSortSureListJozeRb = ViewBindings.findChildViewById(rootView, id);
            if (dialogSortSureListJozeRb == null) {
                break missingId;
            }

            id = R.id.dialog_sort_sure_list_nozol_rb;
            IranSansRegularRadioButton dialogSortSureListNozolRb = ViewBindings.findChildViewById(rootView, id);
            if (dialogSortSureListNozolRb == null) {
                break missingId;
            }

            id = R.id.dialog_sort_sure_list_sure_name_rb;
            IranSansRegularRadioButton dialogSortSureListSureNameRb = ViewBindings.findChildViewById(rootView, id);
            if (dialogSortSureListSureNameRb == null) {
                break missingId;
            }

            id = R.id.dialog_sort_sure_list_sure_number_rb;
            IranSansRegularRadioButton dialogSortSureListSureNumberRb = ViewBindings.findChildViewById(rootView, id);
            if (dialogSortSureListSureNumberRb == null) {
                break missingId;
            }

            id = R.id.dialog_title_tv;
            IranSansMediumTextView dialogTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitleTv == null) {
                break missingId;
            }

            // The cast requires the bound view to be a CardView, otherwise a ClassCastException is
            // thrown here, after all the lookups have already succeeded.
            return new DialogSortSureListBinding((CardView) rootView, dialogSortSureListBaseSelectionRg,
                    dialogSortSureListBaseSelectionTv, dialogSortSureListDecreaseIv, dialogSortSureListDecreaseLl,
                    dialogSortSureListDecreaseTv, dialogSortSureListFormTv, dialogSortSureListHezbRb,
                    dialogSortSureListIncreaseIv, dialogSortSureListIncreaseLl, dialogSortSureListIncreaseTv,
                    dialogSortSureListJozeRb, dialogSortSureListNozolRb, dialogSortSureListSureNameRb,
                    dialogSortSureListSureNumberRb, dialogTitleTv);
        }
        // getResourceName gives the full name, for example
        // "com.prilavel.hablolmatin:id/dialog_title_tv". The message therefore names the exact
        // view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view in lookup order is reported, even if several are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
