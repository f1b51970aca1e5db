package com.prilavel.hablolmatin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prilavel.hablolmatin.R;
import com.prilavel.setting.ui.bottomsheet.setLanguagesBottomSheet.SetLanguageBottomSheetViewModel;

/**
 * Concrete binding for the language bottom sheet. No view is bound to an expression, so only the
 * dirty flag is tracked.
 */
public class BottomSheetSetLanguagesBindingImpl extends BottomSheetSetLanguagesBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // No included layouts. The three slots are 0 for the root FrameLayout, 1 for the title
        // view and 2 for the RecyclerView, matching the 3 passed to mapBindings.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.heatherTitleTV, 1);
        sViewsWithIds.put(R.id.languagesRV, 2);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * All bits are set, so the binding counts as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public BottomSheetSetLanguagesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                              @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private BottomSheetSetLanguagesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
                , (com.prilavel.core.customview.customtextview.IranSansLightTextView) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every view field is assigned.
        invalidateAll();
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
        return false;
    }

    /**
     * Clears the dirty flags; this layout has no bound expressions.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Invalidates all binding expressions and requests a {@link #executeBindings()} to be run on the
     * next animation pass.
     */
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings true. executeBindings resets it to 0.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * Sets a layout variable by its id; returns false when the id is not a variable of this layout.
     *
     * @param variableId The data binding variable affected.
     */
    @Override
    public boolean setVariable(int variableId,
                               @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // 2 is the id of the viewModel variable
        if (2 == variableId) {
            setViewModel((com.prilavel.setting.ui.bottomsheet.setLanguagesBottomSheet.SetLanguageBottomSheetViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SetLanguageBottomSheetViewModel ViewModel) {
        // Only stores the reference. No dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    /**
     * Called when an observed field changes; this layout observes nothing.
     *
     * @param localFieldId The local index of the observed object.
     * @param object The object being observed.
     * @param fieldId The field identifier in {@code object}
     * @return always false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
