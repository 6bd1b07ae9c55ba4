/*
 * Binds a layout with a ConstraintLayout root, an image, two text views and a FrameLayout with id
 * nativeAdContainerSplash. viewIdMap gives those four ids slots 1 to 4, mapBindings fills five
 * slots, and the constructor passes them to SplashBaseBinding in its parameter order. With no
 * variables or observed fields, only a dirty flag is tracked between invalidateAll and
 * executeBindings.
 */
package com.velrabex.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velrabex.whatscan.statussaver.storysaver.openchat.ultra.R;

public class SplashBinding extends SplashBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    private final ConstraintLayout constraintLayout;

    private long dirtyFlags = -1L;

    public SplashBinding(DataBindingComponent bindingComponent, View view) {
        // Five slots: the root in 0 plus the four mapped ids.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, includedLayouts, viewIdMap));
    }

    private SplashBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot order differs from argument order. Slot 4 (nativeAdContainerSplash) goes second as
        // frameLayout, slot 2 (textView2) becomes titleText, and slot 3 (textView3) becomes
        // subtitleText.
        super(bindingComponent, view, 0
                , (ImageView) bindings[1]
                , (FrameLayout) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        constraintLayout = (ConstraintLayout) bindings[0];
        // The root's mapping tag is cleared so that setRootTag can store this binding on it.
        constraintLayout.setTag(null);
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
        // No field is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so a pass only sets the flag to zero.
            dirtyFlags = 0;
        }
    }

    /*
     * hasPendingBindings
     * */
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
            // Makes hasPendingBindings true until the pass requested next has run.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    static {
        // No includes, and each id points at the slot the constructor casts.
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.imageView, 1);
        viewIdMap.put(R.id.textView2, 2);
        viewIdMap.put(R.id.textView3, 3);
        viewIdMap.put(R.id.nativeAdContainerSplash, 4);
    }
}
