/*
 * Base binding type holding an included ad banner binding and an ImageView. ScreenShotBinding
 * fills both from its mapped slots.
 */
package com.velrabex.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageViewBaseBinding extends ViewDataBinding {

    public final AdBannerBaseBinding adBanner;
    public final ImageView imageView;

    protected ImageViewBaseBinding(Object component, View v, int fieldCount, AdBannerBaseBinding adBanner, ImageView imageView) {
        super(component, v, fieldCount);
        this.adBanner = adBanner;
        this.imageView = imageView;
    }




}
