/*
 * Base binding type for a compact native ad view with six public final fields: the title, body and
 * attribution texts, a MaterialButton for the call to action, the media view and the ad-choices
 * container. Unlike NativeAdBaseBinding it has no icon, rating, advertiser or store views.
 */
package com.velrabex.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.material.button.MaterialButton;

public abstract class NativeAdSmallBaseBinding extends ViewDataBinding {

    public final TextView attributionText;
    public final TextView bodyText;
    public final MaterialButton callToActionButton;
    public final LinearLayout choicesContainer;
    public final MediaView mediaView;
    public final TextView titleText;

    protected NativeAdSmallBaseBinding(Object component, View v, int fieldCount, TextView attributionText, TextView bodyText, MaterialButton callToActionButton, LinearLayout choicesContainer, MediaView mediaView, TextView titleText) {
        super(component, v, fieldCount);
        this.attributionText = attributionText;
        this.bodyText = bodyText;
        this.callToActionButton = callToActionButton;
        this.choicesContainer = choicesContainer;
        this.mediaView = mediaView;
        this.titleText = titleText;
    }

}
