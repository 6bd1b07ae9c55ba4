/*
 * Resolves the home layout into HomeBinding fields and drives two included banner bindings along
 * with its own. mapBindings fills a 7-slot array: the NestedScrollView root at 0, the LinearLayout
 * at 1 that holds both includes, the banner bindings at 2 and 3, and the three cards at 4 to 6.
 * invalidateAll, hasPendingBindings and executeBindings each act on this binding's dirty flag and
 * then on both includes, so rebinding the screen also rebinds the banners.
 */
package com.velrabex.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.velrabex.whatscan.statussaver.storysaver.openchat.ultra.R;

public class HomeBindingImpl extends HomeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, new String[]{"ad_large_banner", "ad_medium_banner"}, new int[]{2, 3}, new int[]{R.layout.ad_large_banner, R.layout.ad_medium_banner});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.velraBex, 4);
        sViewsWithIds.put(R.id.directChat, 5);
        sViewsWithIds.put(R.id.statusSaver, 6);
    }
    private final NestedScrollView scrollView;
    private long dirtyFlags = 0xffffffffffffffffL;

    public HomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private HomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count here is 2, and the 0x4 that invalidateAll writes is the next bit
        // above it, 1 << 2.
        super(bindingComponent, root, 2
            , (LinearLayout) bindings[1]
            , (CardView) bindings[5]
            , (FrameBaseBinding) bindings[2]
            , (AdBannerBaseBinding) bindings[3]
            , (CardView) bindings[6]
            , (CardView) bindings[4]
            );
        // rootLayout is the base-class field just filled from slot 1; clearing its tag drops the
        // marker mapBindings used to find it.
        this.rootLayout.setTag(null);
        // Registering each include as contained routes its rebind requests through this binding.
        setContainedBinding(this.largeBannerBinding);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        setContainedBinding(this.mediumBannerBinding);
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
        ViewDataBinding.executeBindingsOn(largeBannerBinding);
        ViewDataBinding.executeBindingsOn(mediumBannerBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending include counts as pending for the whole screen, even when this binding's own
        // flag is clear.
        if (largeBannerBinding.hasPendingBindings()) {
            return true;
        }
        if (mediumBannerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        largeBannerBinding.invalidateAll();
        mediumBannerBinding.invalidateAll();
        requestRebind();
    }
}
