/*
 * Base binding type exposing one FrameLayout as frameLayout, which the constructor stores for
 * subclasses such as FrameBinding.
 */
package com.velrabex.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameBaseBinding extends ViewDataBinding {

    public final FrameLayout frameLayout;

    protected FrameBaseBinding(Object component, View v, int fieldCount, FrameLayout frameLayout) {
        super(component, v, fieldCount);
        this.frameLayout = frameLayout;
    }
}
