package com.velrabex;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.velrabex.ads.AdsHelper;
import com.velrabex.binding.SplashBaseBinding;
import com.velrabex.whatscan.statussaver.storysaver.openchat.ultra.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Moves to MainActivity on whichever comes first: the 5000 ms timer, a failed app open ad load, or
 * a return to this screen after the ad was shown. A splash left before then opens nothing.
 */
public final class SplashActivity extends AppCompatActivity {

    private SplashActivity activity;
    private boolean launched;
    private Timer timer;

    private void startTimer() {
        timer = new Timer();
        long time = 5000;
        // TimerTask runs on a background thread, so the navigation is posted to the UI thread.
        timer.schedule(new TimerTask() {
            private void onTimerFinished() {
                goToMain();
            }

            @Override
            public void run() {
                runOnUiThread(() -> onTimerFinished());
            }
        }, time);
    }

    private void loadAppOpenAd(InitializationStatus initializationStatus) {
        AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Ad failed to load. Nothing more to do if the timer or a back press came first.
                if (!launched) {
                    goToMain();
                }
            }

            // Cancels the timer. launched is set after show so that onResume, when the ad closes,
            // goes on to main. It also stops the ad from showing if goToMain already ran.
            @Override
            public void onAdLoaded(AppOpenAd appOpenAd) {
                // Ad successfully loaded.
                timer.cancel();
                if (!launched) {
                    appOpenAd.show(activity);
                    launched = true;
                }
            }
        };

        AppOpenAd.load(activity, getString(R.string.open_ad), new AdRequest.Builder().build(), 1, loadCallback);
    }

    /**
     * May run more than once, from the timer or ad callback and from onResume. Repeated
     * Timer.cancel calls have no effect.
     */
    private void goToMain() {
        timer.cancel();
        launched = true;
        startActivity(new Intent(activity, MainActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // The timer starts before the ad SDK is initialized, so the splash still ends if
        // initialization never calls back.
        startTimer();
        SplashBaseBinding binding = DataBindingUtil.setContentView(activity, R.layout.activity_splash);
        AdsHelper.showSplashAd(activity, binding.frameLayout);
        MobileAds.initialize(activity, initializationStatus -> loadAppOpenAd(initializationStatus));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (launched) {
            goToMain();
        }
    }

    /**
     * Leaving the splash, by back or after goToMain, stops the timer; launched keeps a late ad
     * callback from opening anything.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
        launched = true;
    }
}
