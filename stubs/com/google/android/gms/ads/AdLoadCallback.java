/*
 * Stand-in for the Google Mobile Ads SDK, which these machines cannot get with the API the app
 * calls. No ad network is reached: every load ends in its failure callback on the main thread,
 * unless a test has handed in the ad that the next load delivers (StandInAds.deliverNext).
 */
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {

    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
