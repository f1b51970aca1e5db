/*
 * Builds the concrete binding for the notification-permission help layout. One mapBindings pass
 * collects the root and five views with ids into an array, using the id-to-index table built in
 * the static block. Those views are passed to the parent constructor. mDirtyFlags is read and
 * written under the object's lock, records whether a rebind is pending, and is cleared by
 * executeBindings, which binds no data.
 */
package com.prilavel.hablolmatin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prilavel.hablolmatin.R;

public class LayoutGrantNotificationPermissionHelpBindingImpl extends LayoutGrantNotificationPermissionHelpBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No include table is used; the info layout is located by id like the other views and then
        // bound on its own.
        sIncludes = null;
        // Maps each view id to a slot in the bindings array; slot 0 is the root, so five ids need
        // six slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.infoLayout, 1);
        sViewsWithIds.put(R.id.tvNotificationPermissionHelpTitle, 2);
        sViewsWithIds.put(R.id.tvNotificationPermissionHelpText, 3);
        sViewsWithIds.put(R.id.cvBottomSheetPermissionImage, 4);
        sViewsWithIds.put(R.id.ivNotificationPermissionHelpGif, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutGrantNotificationPermissionHelpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 passed to mapBindings is the array size: root plus the five ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutGrantNotificationPermissionHelpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[4]
            , (bindings[1] != null) ? com.prilavel.hablolmatin.databinding.IncludeInfoBinding.bind((android.view.View) bindings[1]) : null
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.prilavel.core.customview.customtextview.IranSansRegularTextView) bindings[3]
            , (com.prilavel.core.customview.customtextview.IranSansMediumTextView) bindings[2]
            );
        // The root is read from slot 0, its tag is cleared, and setRootTag links this binding to
        // the root view.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets a single dirty bit so hasPendingBindings reports true until executeBindings
                // clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for every variable id.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so no change is ever reported.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the flags to zero; no view values are written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
