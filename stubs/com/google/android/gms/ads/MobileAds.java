/*
 * Stand-in for the Google Mobile Ads SDK, which these machines cannot get with the API the app
 * calls. No ad network is reached: every load ends in its failure callback on the main thread,
 * unless a test has handed in the ad that the next load delivers (StandInAds.deliverNext).
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    /** There is nothing to start, so initialization completes on the main thread at once. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // The status passed has no adapter status map, unlike the SDK's.
        StandInAds.post(() -> listener.onInitializationComplete(new InitializationStatus() {
        }));
    }
}
