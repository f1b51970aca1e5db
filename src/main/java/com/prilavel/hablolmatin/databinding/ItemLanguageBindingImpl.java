/*
 * Binds item_language through the data-binding base class. The static table puts two child ids
 * into slots 1 and 2 of the array that mapBindings fills, with slot 0 holding the root
 * LinearLayout, and the constructor hands those views to the superclass. mDirtyFlags ties the
 * methods together: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reads it. setVariable accepts id 1 alone and routes it to setModel, which
 * just stores the reference.
 */
package com.prilavel.hablolmatin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.language.LanguageModel;
import com.prilavel.hablolmatin.R;

public class ItemLanguageBindingImpl extends ItemLanguageBinding {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.selectedFi, 1);
        sViewsWithIds.put(R.id.languageTv, 2);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts as -1, with every bit set, until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1;

    public ItemLanguageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 sizes the bindings array: index 0 for the root, and 1 and 2 for the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ItemLanguageBindingImpl(DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.prilavel.core.customview.customtextview.IranSansRegularTextView) bindings[2]
                , (com.prilavel.core.customview.customtextview.FontIconTextView) bindings[1]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        if (1 == variableId) {
            setModel((LanguageModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable LanguageModel Model) {
        this.mModel = Model;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void executeBindings() {
        // Writes nothing to the views; resetting the flags to 0 makes hasPendingBindings return
        // false until invalidateAll runs again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
