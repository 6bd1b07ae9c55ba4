package com.velrabex.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Base type that parents use for the included ad_medium_banner binding. Its FrameLayout root is
 * exposed as adContainer.
 */
public abstract class AdBannerBaseBinding extends ViewDataBinding {

    public final FrameLayout adContainer;

    protected AdBannerBaseBinding(Object component, View v, int fieldCount, FrameLayout adContainer) {
        super(component, v, fieldCount);
        this.adContainer = adContainer;
    }
}
