/*
 * Base binding type for a screen with a floating action button, an included ad banner binding and
 * a RecyclerView. MainBinding supplies all three from its mapped slots.
 */
package com.velrabex.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class MainBaseBinding extends ViewDataBinding {

    public final FloatingActionButton fab;
    public final AdBannerBaseBinding adBanner;
    public final RecyclerView recyclerView;

    protected MainBaseBinding(Object component, View v, int fieldCount, FloatingActionButton fab, AdBannerBaseBinding adBanner, RecyclerView recyclerView) {
        super(component, v, fieldCount);
        this.fab = fab;
        this.adBanner = adBanner;
        this.recyclerView = recyclerView;
    }
}
