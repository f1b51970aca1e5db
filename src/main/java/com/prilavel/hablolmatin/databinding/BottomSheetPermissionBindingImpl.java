package com.prilavel.hablolmatin.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.prilavel.hablolmatin.R;

public class BottomSheetPermissionBindingImpl extends BottomSheetPermissionBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Four binding slots: 0 is the root ScrollView, 1 the ConstraintLayout, 2 the included
        // binding and 3 the button. This count must match the 4 passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // The included layout sits inside slot 1, and its binding is stored in slot 2.
        sIncludes.setIncludes(1,
                new String[]{"layout_grant_permission_help"},
                new int[]{2},
                new int[]{R.layout.layout_grant_permission_help});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_navigate_to_settings, 3);
    }

    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    /**
     * All bits are set, so hasPendingBindings reports true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public BottomSheetPermissionBindingImpl(
            @androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private BottomSheetPermissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                             View root, Object[] bindings) {
        // One local field, the included binding, which onFieldChange sees as localFieldId 0.
        super(bindingComponent, root, 1
                , (com.prilavel.core.customview.custombutton.MaterialButtonMedium) bindings[3]
                , (com.prilavel.hablolmatin.databinding.LayoutGrantPermissionHelpBinding) bindings[2]
        );
        // Registers the included binding so that its changes reach onFieldChange.
        setContainedBinding(this.layoutRequestNotification);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Runs last because it calls into the included binding and requests a rebind, which need
        // every field assigned first.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout observes with the same owner.
        layoutRequestNotification.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * @return true if the binding has any UI updates that have not yet been executed, false otherwise.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock. A pending rebind in the included layout also counts as pending
        // here.
        if (layoutRequestNotification.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Clears the dirty flags and executes the pending bindings of the included layout.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutRequestNotification);
    }

    /**
     * Invalidates all binding expressions and requests a {@link #executeBindings()} to be run on the
     * next animation pass.
     */
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full invalidation. Bit 0x1 is set by changes in the included layout.
            mDirtyFlags = 2;
        }
        layoutRequestNotification.invalidateAll();
        requestRebind();
    }

    /**
     * Sets a layout variable by its id; this layout accepts any id.
     *
     * @param variableId The data binding variable affected.
     */
    @Override
    public boolean setVariable(int variableId,
                               @androidx.annotation.Nullable Object variable) {
        return true;
    }

    /**
     * Called when an observed field changes.
     *
     * @param localFieldId The local index of the observed object.
     * @param object       The object being observed.
     * @param fieldId      The field identifier in {@code object}
     * @return true if the change requires a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLayoutRequestNotification((com.prilavel.hablolmatin.databinding.LayoutGrantPermissionHelpBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLayoutRequestNotification(LayoutGrantPermissionHelpBinding LayoutRequestNotification, int fieldId) {
        // 0 means all fields changed
        if (fieldId == 0) {
            synchronized (this) {
                // Changes with any other field id are ignored and do not trigger a rebind.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
