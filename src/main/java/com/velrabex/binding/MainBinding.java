/*
 * Binds a layout whose LinearLayout root includes ad_medium_banner and also holds a RecyclerView
 * and a floating action button. The constructor maps four slots and hands the typed views to
 * MainBaseBinding. It also registers the banner binding as contained, so state flows through this
 * parent: invalidateAll dirties both bindings, executeBindings clears its own flag and then runs
 * the banner's pass, and hasPendingBindings checks both.
 */
package com.velrabex.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.velrabex.whatscan.statussaver.storysaver.openchat.ultra.R;

public class MainBinding extends MainBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    private final LinearLayout linearLayout;

    private long dirtyFlags = -1L;

    public MainBinding(DataBindingComponent bindingComponent, View view) {
        // Four slots: 0 is the root, 1 is the included banner binding, and 2 and 3 are the ids in
        // viewIdMap.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, includedLayouts, viewIdMap));
    }

    private MainBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The casts follow the static block: slot 3 is fabSavedStatus, slot 1 is the include, and
        // slot 2 is recycler_view_status.
        super(bindingComponent, view, 1
                , (FloatingActionButton) bindings[3]
                , (AdBannerBaseBinding) bindings[1]
                , (RecyclerView) bindings[2]
        );
        linearLayout = (LinearLayout) bindings[0];
        linearLayout.setTag(null);

        // This must come before invalidateAll. Once the banner is contained, its own rebind
        // request is forwarded to this binding instead of being scheduled on its own.
        setContainedBinding(adBanner);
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
        // The banner's pending bindings run inside this pass, after this binding's flag is
        // cleared.
        executeBindingsOn(adBanner);
    }

    /*
     * hasPendingBindings
     * */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        // Pending if either this binding or the contained banner still has work.
        if (adBanner.hasPendingBindings()) return true;
        return false;
    }

    /*
     * invalidateAll
     * */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        // The banner is dirtied first, so the pass that requestRebind schedules finds it pending
        // when executeBindings reaches it.
        adBanner.invalidateAll();
        requestRebind();
    }

    static {
        // The include sits in the view at slot 0 (the root), and its binding goes to slot 1. The
        // size 4 matches the slot count given to mapBindings.
        includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        includedLayouts.setIncludes(0, new String[]{"ad_medium_banner"}, new int[]{1}, new int[]{R.layout.ad_medium_banner});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.recycler_view_status, 2);
        viewIdMap.put(R.id.fabSavedStatus, 3);
    }
}
