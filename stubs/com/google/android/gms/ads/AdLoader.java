/*
 * Stand-in for the Google Mobile Ads SDK, which these machines cannot get with the API the app
 * calls. No ad network is reached: every load ends in its failure callback on the main thread,
 * unless a test has handed in the ad that the next load delivers (StandInAds.deliverNext).
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

/**
 * Loads native ads. With no ad network a load that gets no handed-in ad ends with nothing
 * delivered, as the app sets no listener for failures.
 */
public class AdLoader {

    private final NativeAd.OnNativeAdLoadedListener listener;

    private AdLoader(NativeAd.OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the SDK, which requests an ad from the network, this only posts to the main thread
     * and delivers a handed-in ad, otherwise nothing.
     */
    public void loadAd(AdRequest request) {
        StandInAds.post(() -> {
            NativeAd ad = StandInAds.takeNext(NativeAd.class);
            if (ad != null && listener != null) {
                listener.onNativeAdLoaded(ad);
            }
        });
    }

    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener listener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(listener);
        }
    }
}
