/*
 * Concrete binding for the grant-permission help layout. The static block maps five child ids to
 * slots 1 to 5, and mapBindings fills a six-element array whose slot 0 is the root
 * ConstraintLayout. The private constructor then passes those views to the superclass. No
 * variables are bound, so the dirty flag only records whether executeBindings has run since
 * invalidateAll; the constructor calls invalidateAll once, as its last step.
 */
package com.prilavel.hablolmatin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prilavel.core.customview.customtextview.IranSansMediumTextView;
import com.prilavel.core.customview.customtextview.IranSansRegularTextView;
import com.prilavel.hablolmatin.R;

public class LayoutGrantPermissionHelpBindingImpl extends LayoutGrantPermissionHelpBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No include mapping is used. info_layout is found by id like the other children and is
        // wrapped afterwards.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.info_layout, 1);
        sViewsWithIds.put(R.id.tv_title_permission_help_title, 2);
        sViewsWithIds.put(R.id.tv_content_permission_help_text, 3);
        sViewsWithIds.put(R.id.cv_bottom_sheet_permission_image, 4);
        sViewsWithIds.put(R.id.iv_permission_help_gif, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public LayoutGrantPermissionHelpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the array size: slot 0 for the root plus the five ids listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LayoutGrantPermissionHelpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is wrapped with IncludeInfoBinding.bind only when that view was found; otherwise
        // null is passed for infoLayout.
        super(bindingComponent, root, 0
                , (CardView) bindings[4]
                , (bindings[1] != null) ? IncludeInfoBinding.bind((View) bindings[1]) : null
                , (AppCompatImageView) bindings[5]
                , (IranSansRegularTextView) bindings[3]
                , (IranSansMediumTextView) bindings[2]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding, which lets the library find the binding again from the
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the single flag bit marks the binding as stale, and requestRebind then
            // schedules executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field exists whose change could need a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to bind from variables, so this only clears the flags. After that,
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
