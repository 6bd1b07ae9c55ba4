/*
 * Base binding type for a native ad view. It keeps ten public final fields: the title, body,
 * advertiser, store and attribution texts, the call-to-action button, the icon, the media view,
 * the star rating and the ad-choices container. The constructor only stores what it is given.
 * NativeAdBinding decides which mapped slot fills each field, so the parameter order here and the
 * argument order there must agree.
 */
package com.velrabex.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.MediaView;

public abstract class NativeAdBaseBinding extends ViewDataBinding {

    public final TextView advertiserText;
    public final TextView attributionText;
    public final TextView bodyText;
    public final Button callToActionButton;
    public final LinearLayout choicesContainer;
    public final ImageView iconView;
    public final MediaView mediaView;
    public final RatingBar starsRating;
    public final TextView storeText;
    public final TextView titleText;

    protected NativeAdBaseBinding(Object component, View v, int fieldCount, TextView advertiserText, TextView attributionText, TextView bodyText, Button callToActionButton, LinearLayout choicesContainer, ImageView iconView, MediaView mediaView
            , RatingBar starsRating, TextView storeText, TextView titleText) {
        super(component, v, fieldCount);
        this.advertiserText = advertiserText;
        this.attributionText = attributionText;
        this.bodyText = bodyText;
        this.callToActionButton = callToActionButton;
        this.choicesContainer = choicesContainer;
        this.iconView = iconView;
        this.mediaView = mediaView;
        this.starsRating = starsRating;
        this.storeText = storeText;
        this.titleText = titleText;
    }

}
