/*
 * Resolves the image viewer layout into ImageViewerBinding fields and rebinds one included banner
 * along with itself. mapBindings fills a 4-slot array: the LinearLayout root at 0, the banner
 * binding at 1, the toolbar at 2 and the zoom view at 3. The included binding is invalidated,
 * checked for pending work and executed together with this binding's single dirty flag.
 */
package com.velrabex.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.jsibbold.zoomage.ZoomageView;
import com.velrabex.whatscan.statussaver.storysaver.openchat.ultra.R;

public class ImageViewerBindingImpl extends ImageViewerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Slot 0 is the root itself, so the banner include is a direct child of the root
        // LinearLayout.
        sIncludes.setIncludes(0, new String[]{"ad_medium_banner"}, new int[]{1}, new int[]{R.layout.ad_medium_banner});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.iv_image, 3);
    }
    private final LinearLayout rootLayout;
    private long dirtyFlags = 0xffffffffffffffffL;

    public ImageViewerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ImageViewerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 puts the rebind flag at 0x2, the value invalidateAll writes.
        super(bindingComponent, root, 1
            , (ZoomageView) bindings[3]
            , (AdBannerBaseBinding) bindings[1]
            , (Toolbar) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registering the include as contained routes its rebind requests through this binding.
        setContainedBinding(this.toolbarInclude);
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
        ViewDataBinding.executeBindingsOn(toolbarInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A banner with pending bindings keeps the whole viewer pending.
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        toolbarInclude.invalidateAll();
        requestRebind();
    }
}
