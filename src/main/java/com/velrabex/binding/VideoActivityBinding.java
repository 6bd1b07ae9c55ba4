/*
 * Binds a layout with a LinearLayout root that includes ad_medium_banner and holds a Toolbar and a
 * JzvdStd video player view. Four slots are mapped and passed to VideoBaseBinding. The banner
 * binding is registered as contained, so invalidateAll, hasPendingBindings and executeBindings
 * each cover the banner too.
 */
package com.velrabex.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.jzvd.JzvdStd;

import com.velrabex.whatscan.statussaver.storysaver.openchat.ultra.R;

public class VideoActivityBinding extends VideoBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    private final LinearLayout linearLayout;

    /**
     * Every bit set until the constructor's invalidateAll stores 2.
     */
    private long dirtyFlags = -1L;

    public VideoActivityBinding(DataBindingComponent bindingComponent, View view) {
        // Four slots: 0 is the root, 1 is the included banner binding, 2 is toolbar and 3 is
        // videoPlayer.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, includedLayouts, viewIdMap));
    }

    private VideoActivityBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The arguments follow VideoBaseBinding's parameter order, which here matches slot order
        // 1, 2, 3.
        super(bindingComponent, view, 1
                , (AdBannerBaseBinding) bindings[1]
                , (Toolbar) bindings[2]
                , (JzvdStd) bindings[3]
        );

        linearLayout = (LinearLayout) bindings[0];
        // Clears the root's mapping tag so that setRootTag can place this binding on it.
        linearLayout.setTag(null);

        // Registered before invalidateAll, so the banner's rebind request is forwarded to this
        // binding.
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
        // Runs the banner's pending bindings within this pass, after the own flag is cleared.
        executeBindingsOn(adBanner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        // Pending when either this binding's flag or the banner's is set.
        if (adBanner.hasPendingBindings()) return true;
        return false;
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        // The banner is dirtied before requestRebind, so the scheduled pass executes its bindings
        // too.
        adBanner.invalidateAll();
        requestRebind();
    }

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        // The include is in the root (slot 0) and its binding takes slot 1, as the constructor's
        // first cast expects.
        includedLayouts.setIncludes(0, new String[]{"ad_medium_banner"}, new int[]{1}, new int[]{R.layout.ad_medium_banner});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.toolbar, 2);
        viewIdMap.put(R.id.videoPlayer, 3);
    }
}
