/*
 * Binds a native ad layout whose root is a NativeAdView from the Google Mobile Ads SDK. The static
 * viewIdMap gives each ad view id a slot from 1 to 10, and mapBindings fills an eleven-slot array.
 * The constructor casts each slot into the matching NativeAdBaseBinding field. There are no
 * variables or observed fields, so the other methods only manage a dirty flag for the data binding
 * scheduler.
 */
package com.velrabex.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.velrabex.whatscan.statussaver.storysaver.openchat.ultra.R;

public class NativeAdBinding extends NativeAdBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    /**
     * The root view, kept here because the base class has no field for it.
     */
    private final NativeAdView nativeAdView;

    private long dirtyFlags = -1L;

    public NativeAdBinding(DataBindingComponent bindingComponent, View view) {
        // Eleven slots: slot 0 for the root, plus the ten ids listed in viewIdMap.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 11, includedLayouts, viewIdMap));
    }

    private NativeAdBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // advertiserText comes first and takes slot 3, which the static block gives to
        // ad_advertiser. titleText comes last and takes slot 2, ad_title.
        super(bindingComponent, view, 0
                , (TextView) bindings[3]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (Button) bindings[10]
                , (LinearLayout) bindings[6]
                , (ImageView) bindings[1]
                , (MediaView) bindings[7]
                , (RatingBar) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[2]

        );
        nativeAdView = (NativeAdView) bindings[0];
        // Clears the root's mapping tag so that setRootTag can attach this binding to it.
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
        // Always false, so no observed field can make this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only resets the flag to 0.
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
            // Any nonzero value makes hasPendingBindings return true until the pass that
            // requestRebind schedules has run.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    static {
        includedLayouts = null;
        // Each id must map to the slot the constructor casts. Changing one side without the other
        // hands the wrong view to a field, or throws ClassCastException.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.ad_icon, 1);
        viewIdMap.put(R.id.ad_title, 2);
        viewIdMap.put(R.id.ad_advertiser, 3);
        viewIdMap.put(R.id.ad_store, 4);
        viewIdMap.put(R.id.ad_stars, 5);
        viewIdMap.put(R.id.ad_choices_container, 6);
        viewIdMap.put(R.id.ad_media, 7);
        viewIdMap.put(R.id.ad_attribution, 8);
        viewIdMap.put(R.id.ad_body, 9);
        viewIdMap.put(R.id.ad_call_to_action, 10);
    }
}
