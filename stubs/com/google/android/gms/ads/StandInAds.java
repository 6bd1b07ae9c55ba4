/*
 * Stand-in for the Google Mobile Ads SDK, which these machines cannot get with the API the app
 * calls. No ad network is reached: every load ends in its failure callback on the main thread,
 * unless a test has handed in the ad that the next load delivers (StandInAds.deliverNext).
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * The stand-in's own switchboard: the ads a test hands in, and the posting of load results to
 * the main thread.
 */
public final class StandInAds {

    /** ERROR_CODE_NO_FILL: the request went out but no ad came back. */
    public static final int NO_FILL = 3;

    private static final ArrayList<Object> nextAds = new ArrayList<>();

    private StandInAds() {
    }

    /** Only a test calls this: the next load of the ad's type delivers it. */
    public static synchronized void deliverNext(Object ad) {
        nextAds.add(ad);
    }

    static synchronized <T> T takeNext(Class<T> type) {
        for (Object ad : nextAds) {
            if (type.isInstance(ad)) {
                nextAds.remove(ad);
                return type.cast(ad);
            }
        }
        return null;
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Ends a full-screen ad load: the handed-in ad when there is one, else the failure. */
    public static <T> void load(Class<T> type, AdLoadCallback<T> callback) {
        post(() -> {
            T ad = takeNext(type);
            if (ad != null) {
                callback.onAdLoaded(ad);
            } else {
                callback.onAdFailedToLoad(new LoadAdError(NO_FILL, "No ad network is reachable"));
            }
        });
    }
}
