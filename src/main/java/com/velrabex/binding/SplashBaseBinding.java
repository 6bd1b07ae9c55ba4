/*
 * Base binding type for a screen with an image, two text views and a FrameLayout. The constructor
 * takes the image first, the FrameLayout second, then the title and subtitle texts, and only
 * stores them.
 */
package com.velrabex.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SplashBaseBinding extends ViewDataBinding {

    public final FrameLayout frameLayout;
    public final ImageView imageView;
    public final TextView subtitleText;
    public final TextView titleText;

    protected SplashBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView, FrameLayout frameLayout, TextView titleText, TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.frameLayout = frameLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
