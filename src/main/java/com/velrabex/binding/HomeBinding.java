/*
 * Holds typed references to a home screen's three navigation cards, its inner LinearLayout and the
 * bindings of two included banner layouts; HomeBindingImpl supplies all of them through the
 * protected constructor.
 */
package com.velrabex.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class HomeBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;
    public final CardView directChatCard;
    public final FrameBaseBinding largeBannerBinding;
    /**
     * Like largeBannerBinding, this is a nested binding, not a View, so its views are reached
     * through its own fields.
     */
    public final AdBannerBaseBinding mediumBannerBinding;
    public final CardView statusSaverCard;
    public final CardView velraBexCard;

    protected HomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout rootLayout, CardView dcChat, FrameBaseBinding largeBanner,
            AdBannerBaseBinding mediumBanner, CardView statusSaver, CardView velraBex) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.directChatCard = dcChat;
        this.largeBannerBinding = largeBanner;
        this.mediumBannerBinding = mediumBanner;
        this.statusSaverCard = statusSaver;
        this.velraBexCard = velraBex;
    }

}
