/*
 * Manages three kinds of ads. A loaded interstitial is stored in a static field, and
 * showInterstitialAndStart consumes it, so a fresh load must come before each show for an ad to
 * appear during navigation. Banners are created and loaded straight into a container. A native ad
 * is requested by loadNativeAd; when it arrives, showNativeAd inflates the large or medium layout,
 * registers the asset views, fills them and replaces the container's contents.
 */
package com.velrabex.ads;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.velrabex.binding.NativeAdBaseBinding;
import com.velrabex.binding.NativeAdSmallBaseBinding;
import com.velrabex.whatscan.statussaver.storysaver.openchat.ultra.R;

/**
 * Loads and shows the app's ads: the interstitial kept between screens, banners, and native ads
 * shown in a container through admob_uni_native_large or admob_uni_native_medium.
 */
public class AdsHelper {

    /**
     * Shared by every screen. The load callback sets it, and it is cleared on a failed load and
     * when taken for display; null means navigation goes ahead without an ad.
     */
    private static InterstitialAd interstitialAd;

    public static void loadInterstitialAd(Activity activity) {
        InterstitialAd.load(activity, activity.getString(R.string.interstitial_ad), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        // Replaces any earlier ad that was never shown.
                        interstitialAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load also drops an ad kept from an earlier successful load.
                        interstitialAd = null;
                    }
                });
    }

    public static void loadAd(Activity activity) {
        loadInterstitialAd(activity);
    }

    /**
     * Shows the kept interstitial and starts the activity once it is dismissed; with none loaded
     * the activity starts at once. An interstitial is shown only once.
     */
    public static void showInterstitialAndStart(Activity activity, Class<?> activityClass) {
        InterstitialAd ad = interstitialAd;
        if (ad == null) {
            activity.startActivity(new Intent(activity, activityClass));
            return;
        }
        // Cleared before show, so a second call while this ad is on screen starts the activity
        // directly instead of reusing the ad.
        interstitialAd = null;
        // The callback is attached before show, and the target activity starts from
        // onAdDismissedFullScreenContent, which runs when the user closes the ad.
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                activity.startActivity(new Intent(activity, activityClass));
            }
        });
        ad.show(activity);
    }

    public static void openActivity(Activity activity, Class<?> activityClass) {
        showInterstitialAndStart(activity, activityClass);
    }

    public static void showAd(Activity activity, FrameLayout container) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(activity.getString(R.string.banner_ad));
        adView.setAdSize(AdSize.BANNER);
        // Clearing the container first means repeated calls leave exactly one banner in it.
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static void showSplashAd(Activity activity, FrameLayout frame) {
        loadLargeNativeAd(activity, frame);
    }

    public static void loadLargeNativeAd(Activity activity, FrameLayout container) {
        loadNativeAd(activity, container, true);
    }

    public static void loadMediumNativeAd(Activity activity, FrameLayout container) {
        loadNativeAd(activity, container, false);
    }

    private static void loadNativeAd(Activity activity, FrameLayout container, boolean large) {
        // Both sizes use the native_advance unit; only the inflated layout differs.
        AdLoader adLoader = new AdLoader.Builder(activity, activity.getString(R.string.native_advance))
                .forNativeAd(ad -> showNativeAd(activity, container, ad, large)).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * An ad that arrives after the screen is gone is destroyed instead of shown.
     */
    private static void showNativeAd(Activity activity, FrameLayout container, NativeAd ad, boolean large) {
        // Loading is asynchronous, so the callback can arrive after the screen is gone; destroy
        // then frees the ad that nothing will display.
        if (activity.isDestroyed()) {
            ad.destroy();
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(activity);
        NativeAdView adView;
        if (large) {
            // attachToRoot is false because the view is added to the container explicitly, after
            // the old children are removed.
            NativeAdBaseBinding binding = DataBindingUtil.inflate(inflater, R.layout.admob_uni_native_large, container, false);
            adView = (NativeAdView) binding.getRoot();
            adView.setMediaView(binding.mediaView);
            adView.setIconView(binding.iconView);
            adView.setStoreView(binding.storeText);
            adView.setAdvertiserView(binding.advertiserText);
            adView.setStarRatingView(binding.starsRating);
            fill(adView, binding.titleText, binding.bodyText, binding.callToActionButton, ad);
            fillText(binding.storeText, ad.getStore());
            fillText(binding.advertiserText, ad.getAdvertiser());
            // The icon and rating views are hidden when the ad lacks them, and the image and
            // rating are set only when present, so neither is dereferenced when it is null.
            binding.iconView.setVisibility(ad.getIcon() == null ? View.GONE : View.VISIBLE);
            if (ad.getIcon() != null) {
                binding.iconView.setImageDrawable(ad.getIcon().getDrawable());
            }
            binding.starsRating.setVisibility(ad.getStarRating() == null ? View.GONE : View.VISIBLE);
            if (ad.getStarRating() != null) {
                binding.starsRating.setRating(ad.getStarRating().floatValue());
            }
        } else {
            // The medium layout registers only the media, headline, body and call-to-action views;
            // store, advertiser, icon and rating are left out.
            NativeAdSmallBaseBinding binding = DataBindingUtil.inflate(inflater, R.layout.admob_uni_native_medium, container, false);
            adView = (NativeAdView) binding.getRoot();
            adView.setMediaView(binding.mediaView);
            fill(adView, binding.titleText, binding.bodyText, binding.callToActionButton, ad);
        }
        // setNativeAd is called after every asset view is registered, so the SDK has the full set
        // of views when it binds the ad.
        adView.setNativeAd(ad);
        container.removeAllViews();
        container.addView(adView);
    }

    private static void fill(NativeAdView adView, TextView title, TextView body, TextView callToAction, NativeAd ad) {
        adView.setHeadlineView(title);
        adView.setBodyView(body);
        adView.setCallToActionView(callToAction);
        // The headline is always shown; unlike body and call to action, it gets no visibility
        // check.
        title.setText(ad.getHeadline());
        fillText(body, ad.getBody());
        fillText(callToAction, ad.getCallToAction());
    }

    /**
     * A missing asset hides its view.
     */
    private static void fillText(TextView view, String text) {
        view.setVisibility(text == null ? View.GONE : View.VISIBLE);
        // A null text clears the view as well as hiding it.
        view.setText(text);
    }
}
