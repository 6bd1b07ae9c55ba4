/*
 * Binds a layout with a RelativeLayout root, a LinearLayout in slot 1 that holds the included
 * ad_medium_banner, and an ImageView with id screen_shot. It maps four slots, passes the banner
 * binding and the image to ImageViewBaseBinding, and keeps both layouts privately. Because the
 * banner is registered as contained, invalidation, pending checks and binding passes all cascade
 * from this binding to it.
 */
package com.velrabex.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velrabex.whatscan.statussaver.storysaver.openchat.ultra.R;

public class ScreenShotBinding extends ImageViewBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    private final LinearLayout linearLayout;
    private final RelativeLayout relativeLayout;

    /**
     * All bits set at first. The constructor's invalidateAll replaces this with 2.
     */
    private long dirtyFlags = -1L;

    public ScreenShotBinding(DataBindingComponent bindingComponent, View view) {
        // Four slots: 0 is the root RelativeLayout, 1 is the LinearLayout holding the include, 2
        // is the banner binding and 3 is screen_shot.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, includedLayouts, viewIdMap));
    }

    private ScreenShotBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 2 is the included banner binding and slot 3 is the screen_shot image, as set by the
        // static block.
        super(bindingComponent, view, 1
                , (AdBannerBaseBinding) bindings[2]
                , (ImageView) bindings[3]
        );
        relativeLayout = (RelativeLayout) bindings[0];
        relativeLayout.setTag(null);
        linearLayout = (LinearLayout) bindings[1];
        // Both layouts have their mapping tags cleared. Only the root then receives this binding
        // through setRootTag.
        linearLayout.setTag(null);
        // Registered before invalidateAll, so the banner's rebind request is forwarded to this
        // binding rather than scheduled separately.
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
        // The banner's pending work runs within this pass, once this binding's flag is cleared.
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
        // Reports pending while either this binding or the banner is dirty.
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
        // The banner is invalidated before requestRebind, so the scheduled pass finds it dirty
        // when executeBindingsOn reaches it.
        adBanner.invalidateAll();
        requestRebind();
    }

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        // The include is declared in the view at slot 1, and its binding lands in slot 2, which
        // the constructor casts to AdBannerBaseBinding.
        includedLayouts.setIncludes(1, new String[]{"ad_medium_banner"}, new int[]{2}, new int[]{R.layout.ad_medium_banner});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.screen_shot, 3);
    }
}
