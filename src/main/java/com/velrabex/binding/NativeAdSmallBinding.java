/*
 * Binds a compact native ad layout rooted at a NativeAdView. viewIdMap places six ad view ids in
 * slots 1 to 6, mapBindings fills seven slots, and the constructor casts them into
 * NativeAdSmallBaseBinding's fields in that class's parameter order. With no variables or observed
 * fields, the other methods only raise and lower a dirty flag around rebinds.
 */
package com.velrabex.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.velrabex.whatscan.statussaver.storysaver.openchat.ultra.R;

public class NativeAdSmallBinding extends NativeAdSmallBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    /**
     * The root NativeAdView, stored privately because the base class exposes only its six
     * children.
     */
    private final NativeAdView nativeAdView;

    private long dirtyFlags = -1L;

    public NativeAdSmallBinding(DataBindingComponent bindingComponent, View view) {
        // Seven slots: the root in 0 and the six mapped ids in 1 to 6.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, includedLayouts, viewIdMap));
    }

    private NativeAdSmallBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // For example, slot 4 (ad_attribution) becomes attributionText, slot 6 (ad_call_to_action)
        // becomes the MaterialButton, and slot 1 (ad_media) becomes mediaView.
        super(bindingComponent, view, 0
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (MaterialButton) bindings[6]
                , (LinearLayout) bindings[3]
                , (MediaView) bindings[1]
                , (TextView) bindings[2]

        );
        nativeAdView = (NativeAdView) bindings[0];
        // The root's mapping tag is dropped before setRootTag stores this binding there.
        nativeAdView.setTag(null);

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
            // The whole pass is resetting the flag, since no expressions are bound.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the binding pending. requestRebind then schedules the pass that clears the
            // flag again.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    static {
        includedLayouts = null;
        // The slot numbers here must match the indexes cast in the constructor.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.ad_media, 1);
        viewIdMap.put(R.id.ad_title, 2);
        viewIdMap.put(R.id.ad_choices_container, 3);
        viewIdMap.put(R.id.ad_attribution, 4);
        viewIdMap.put(R.id.ad_body, 5);
        viewIdMap.put(R.id.ad_call_to_action, 6);
    }
}
