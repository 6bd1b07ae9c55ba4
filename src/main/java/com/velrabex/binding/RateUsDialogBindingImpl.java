/*
 * Resolves the rating dialog's views into RateUsDialogBinding fields and tracks one dirty flag.
 * mapBindings fills a 5-slot array, with the LinearLayout root at 0 and the four views that have
 * ids at the slots listed in sViewsWithIds. With no includes, variables or observable fields,
 * executing bindings only clears that flag.
 */
package com.velrabex.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.velrabex.whatscan.statussaver.storysaver.openchat.ultra.R;

public class RateUsDialogBindingImpl extends RateUsDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnConfirm, 1);
        sViewsWithIds.put(R.id.btnRateUs, 2);
        sViewsWithIds.put(R.id.loadingTxt, 3);
        // The FrameLayout takes slot 4 and loadingTxt slot 3, which matches the casts in the
        // private constructor, where the base constructor takes the frame before the text.
        sViewsWithIds.put(R.id.large, 4);
    }
    private final LinearLayout rootLayout;
    private long dirtyFlags = 0xffffffffffffffffL;

    public RateUsDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RateUsDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 leaves 0x1 as the only dirty bit.
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[1]
            , (MaterialButton) bindings[2]
            , (FrameLayout) bindings[4]
            , (TextView) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so there is nothing to set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Setting the flag before requestRebind makes hasPendingBindings true until the scheduled
     * executeBindings zeroes it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
