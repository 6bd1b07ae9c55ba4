/*
 * Stand-in for the Google Mobile Ads SDK, which these machines cannot get with the API the app
 * calls. No ad network is reached: every load ends in its failure callback on the main thread,
 * unless a test has handed in the ad that the next load delivers (StandInAds.deliverNext).
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A banner's place on screen: a plain, empty FrameLayout. With no ad network a load delivers
 * nothing, and the app sets no listener for the failure.
 */
public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /**
     * Empty, unlike the SDK, which requests and shows a banner.
     */
    public void loadAd(AdRequest request) {
    }
}
