/*
 * Binds a layout with a CoordinatorLayout root, a LinearLayout that holds the included
 * ad_medium_banner, a RecyclerView and a Toolbar. Five slots are mapped and handed to
 * StatusListBinding. The superclass field adBinding is registered as a contained binding, so
 * invalidateAll, hasPendingBindings and executeBindings each cover it as well as this binding.
 */
package com.velrabex.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velrabex.whatscan.statussaver.storysaver.openchat.ultra.R;

public class StatusListBindingImpl extends StatusListBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    private final CoordinatorLayout coordinatorLayout;
    private final LinearLayout linearLayout;

    /**
     * All bits set at first; the constructor's invalidateAll sets it to 2.
     */
    private long dirtyFlags = -1L;

    public StatusListBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Five slots: 0 is the root, 1 is the LinearLayout holding the include, 2 is the banner
        // binding, 3 is recycler_view_status and 4 is toolbar.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, includedLayouts, viewIdMap));
    }

    private StatusListBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 2 is cast to the banner binding type, and slots 3 and 4 come from viewIdMap.
        super(bindingComponent, view, 1
                , (AdBannerBaseBinding) bindings[2]
                , (RecyclerView) bindings[3]
                , (Toolbar) bindings[4]
        );
        coordinatorLayout = (CoordinatorLayout) bindings[0];
        coordinatorLayout.setTag(null);
        linearLayout = (LinearLayout) bindings[1];
        // Both layouts lose their mapping tags. Only the root then gets this binding via
        // setRootTag.
        linearLayout.setTag(null);
        // adBinding is declared in StatusListBinding. Registering it before invalidateAll sends
        // its rebind requests through this binding.
        setContainedBinding(adBinding);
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // The contained binding's pass runs inside this one, after this binding's flag is reset.
        executeBindingsOn(adBinding);
    }

    /*
     * hasPendingBindings
     * */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        // Still pending if the contained binding has work, even when this binding's flag is zero.
        if (adBinding.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        // The child is dirtied first, so the single pass scheduled by requestRebind also runs its
        // bindings.
        adBinding.invalidateAll();
        requestRebind();
    }

    static {
        // The include sits in the view at slot 1 and its binding goes to slot 2. The size 5
        // matches the slot count given to mapBindings.
        includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        includedLayouts.setIncludes(1, new String[]{"ad_medium_banner"}, new int[]{2}, new int[]{R.layout.ad_medium_banner});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.recycler_view_status, 3);
        viewIdMap.put(R.id.toolbar, 4);
    }
}
