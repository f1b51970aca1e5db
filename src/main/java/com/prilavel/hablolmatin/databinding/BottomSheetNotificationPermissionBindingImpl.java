/*
 * Concrete binding for the notification-permission sheet. Static tables tell mapBindings which
 * views and which included layout to collect, and the constructor unpacks the resulting array into
 * fields. The overrides keep a dirty-flag word, guarded by synchronized(this), in step with the
 * included help binding. With no variables or expressions of its own, executeBindings only
 * forwards to that binding.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prilavel.hablolmatin.BR;
import com.prilavel.hablolmatin.R;

public class BottomSheetNotificationPermissionBindingImpl extends BottomSheetNotificationPermissionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 4 for the four slots of the bindings array: 0 the ScrollView root, 1 the
        // ConstraintLayout, 2 the included binding, 3 the button.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include sits inside the view at index 1, and its binding is stored at index 2.
        sIncludes.setIncludes(1, 
            new String[] {"layout_grant_notification_permission_help"},
            new int[] {2},
            new int[] {R.layout.layout_grant_notification_permission_help});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnNavigateToNotificationSettings, 3);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public BottomSheetNotificationPermissionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BottomSheetNotificationPermissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count: the included binding is observed as local field 0.
        super(bindingComponent, root, 1
            , (com.prilavel.core.customview.custombutton.MaterialButtonMedium) bindings[3]
            , (com.prilavel.hablolmatin.databinding.LayoutGrantNotificationPermissionHelpBinding) bindings[2]
            );
        // Makes this binding the container of the included one, so a rebind requested by the help
        // layout is routed through this binding.
        setContainedBinding(this.layoutRequestNotification);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x2 and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        layoutRequestNotification.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutRequestNotification.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * This layout declares no variables; every call reports success and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutRequestNotification.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutRequestNotification((com.prilavel.hablolmatin.databinding.LayoutGrantNotificationPermissionHelpBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutRequestNotification(com.prilavel.hablolmatin.databinding.LayoutGrantNotificationPermissionHelpBinding LayoutRequestNotification, int fieldId) {
        // Only a whole-object change of the included binding sets flag 0x1; any other fieldId
        // returns false and requests no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the work starts, so a change that arrives during the pass
            // sets them again and leads to another pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutRequestNotification);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutRequestNotification
        flag 1 (0x2L): null
    flag mapping end*/
}
