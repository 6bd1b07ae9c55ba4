/*
 * Base binding type holding an included ad banner binding, a Toolbar and a JzvdStd video player
 * view in public final fields. The constructor assigns them once from the views
 * VideoActivityBinding maps.
 */
package com.velrabex.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import cn.jzvd.JzvdStd;

public abstract class VideoBaseBinding extends ViewDataBinding {

    protected VideoBaseBinding(Object bindingComponent, View root, int localFieldCount, AdBannerBaseBinding adBanner, Toolbar toolbar, JzvdStd videoPlayer) {
        super(bindingComponent, root, localFieldCount);
        this.adBanner = adBanner;
        this.toolbar = toolbar;
        this.videoPlayer = videoPlayer;
    }

    public final AdBannerBaseBinding adBanner;

    public final Toolbar toolbar;

    public final JzvdStd videoPlayer;
}
