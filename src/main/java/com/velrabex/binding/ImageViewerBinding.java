/*
 * Holds typed references to a zoomable image view, a toolbar and the binding of an included banner
 * layout; ImageViewerBindingImpl fills them once through the protected constructor.
 */
package com.velrabex.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.jsibbold.zoomage.ZoomageView;

public abstract class ImageViewerBinding extends ViewDataBinding {
    public final ZoomageView imageView;
    /**
     * A nested binding for the included banner, not a View.
     */
    public final AdBannerBaseBinding toolbarInclude;
    public final Toolbar toolbar;

    protected ImageViewerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ZoomageView ivImage, AdBannerBaseBinding toolbarInclude, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = ivImage;
        this.toolbarInclude = toolbarInclude;
        this.toolbar = toolbar;
    }

}
