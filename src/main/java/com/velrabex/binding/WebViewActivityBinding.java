/*
 * Binds a layout with a CoordinatorLayout root, a LinearLayout holding the included
 * ad_medium_banner, a Toolbar, a WebView and a ProgressBar. Six slots are mapped, the four typed
 * views go to WebViewBaseBinding, and both layouts are kept privately. The banner binding is
 * registered as contained. As a result, invalidateAll dirties it, hasPendingBindings checks it and
 * executeBindings runs it after clearing this binding's own flag.
 */
package com.velrabex.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velrabex.whatscan.statussaver.storysaver.openchat.ultra.R;

public class WebViewActivityBinding extends WebViewBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    private final LinearLayout linearLayout;
    private final CoordinatorLayout coordinatorLayout;

    /**
     * All bits set at first; the constructor's invalidateAll replaces this with 2.
     */
    private long dirtyFlags = -1L;

    public WebViewActivityBinding(DataBindingComponent bindingComponent, View view) {
        // Six slots: 0 is the root, 1 is the LinearLayout holding the include, 2 is the banner
        // binding, 3 is toolbar, 4 is webView and 5 is progressBar.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, includedLayouts, viewIdMap));
    }

    private WebViewActivityBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot order differs from argument order. progressBar (slot 5) goes second, toolbar (slot
        // 3) third and webView (slot 4) fourth, matching WebViewBaseBinding's parameters.
        super(bindingComponent, view, 1
                , (AdBannerBaseBinding) bindings[2]
                , (ProgressBar) bindings[5]
                , (Toolbar) bindings[3]
                , (WebView) bindings[4]
        );
        coordinatorLayout = (CoordinatorLayout) bindings[0];
        coordinatorLayout.setTag(null);
        linearLayout = (LinearLayout) bindings[1];
        // Both layouts lose their mapping tags. setRootTag later tags only the root with this
        // binding.
        linearLayout.setTag(null);
        // Registered before invalidateAll, so the banner's rebind request is routed to this
        // binding instead of scheduled alone.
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
        // Always false, so no field change marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // The banner's bindings run in this same pass, once this binding's flag is zero.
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
        // Reports pending while the banner is dirty, even if this binding's own flag is zero.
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
        // Dirtying the banner before requestRebind lets the scheduled pass run its bindings as
        // well.
        adBanner.invalidateAll();
        requestRebind();
    }

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(6);
        // The include sits in the view at slot 1 and its binding lands in slot 2. The size 6
        // matches the slot count given to mapBindings.
        includedLayouts.setIncludes(1, new String[]{"ad_medium_banner"}, new int[]{2}, new int[]{R.layout.ad_medium_banner});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.toolbar, 3);
        viewIdMap.put(R.id.webView, 4);
        viewIdMap.put(R.id.progressBar, 5);
    }
}
