/*
 * Holds typed references to a status list screen's toolbar, its RecyclerView and the binding of an
 * included banner layout, all set once through the protected constructor.
 */
package com.velrabex.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class StatusListBinding extends ViewDataBinding {
    /**
     * A nested binding for the included banner, not a View.
     */
    public final AdBannerBaseBinding adBinding;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    protected StatusListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AdBannerBaseBinding adBinding, RecyclerView recyclerView, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adBinding = adBinding;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

}
