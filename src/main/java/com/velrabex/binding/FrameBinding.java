/*
 * Binds a layout made of a single FrameLayout root, which is handed to FrameBaseBinding as
 * frameLayout. No variables or observed fields exist, so the binding's only state is a dirty flag.
 * invalidateAll raises it and requests a rebind, executeBindings lowers it, and hasPendingBindings
 * reads it under the same lock.
 */
package com.velrabex.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FrameBinding extends FrameBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    /**
     * Starts with every bit set, so the binding counts as pending. The constructor's invalidateAll
     * overwrites it with 1.
     */
    private long dirtyFlags = -1L;

    public FrameBinding(DataBindingComponent bindingComponent, View view) {
        // Maps one slot: index 0, the root FrameLayout. There is no include or id table to add
        // more.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 1, includedLayouts, viewIdMap));
    }

    private FrameBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
                , (FrameLayout) bindings[0]
        );
        // The root's mapping tag is cleared before setRootTag stores this binding on it.
        frameLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so there is nothing to set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A field change never triggers a rebind, because this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        // A pass has nothing to bind, so it only sets the flag to zero.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    /*
     * hasPendingBindings
     * */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means invalidateAll has run since the last pass.
            if (dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    static {
        includedLayouts = null;
        viewIdMap = null;
    }
}
