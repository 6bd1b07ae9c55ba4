/*
 * Resolves the exit dialog's views into ExitDialogBinding fields and tracks whether a rebind is
 * due. mapBindings fills a 5-slot array, with the root at slot 0 and the four views that have ids
 * at the slots given in sViewsWithIds. With no variables, observable fields or includes, a rebind
 * only clears the dirty flag.
 */
package com.velrabex.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velrabex.whatscan.statussaver.storysaver.openchat.ultra.R;

public class ExitDialogBindingImpl extends ExitDialogBinding {

    /**
     * Null because the layout has no included layouts to map.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.exit_title, 1);
        sViewsWithIds.put(R.id.confirm, 2);
        sViewsWithIds.put(R.id.rate_us, 3);
        sViewsWithIds.put(R.id.template_exit, 4);
    }
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = 0xffffffffffffffffL;

    public ExitDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ExitDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 leaves bit 0x1 as the rebind flag that invalidateAll sets.
        super(bindingComponent, root, 0
            , (Button) bindings[2]
            , (TextView) bindings[1]
            , (Button) bindings[3]
            , (FrameLayout) bindings[4]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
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

    /**
     * Nothing is bound to any view, so executing bindings only marks the binding clean.
     */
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
     * requestRebind schedules executeBindings, so hasPendingBindings stays true until that pass
     * runs.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
