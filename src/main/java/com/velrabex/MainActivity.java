/*
 * Home screen that checks Play for an immediate update, loads interstitial and native ads, and
 * fetches an in-app review handle in advance. The public methods that take a View open the chat,
 * status or scan screens behind an interstitial, share the app, open the developer's store page or
 * start the review flow. Mobile Ads is initialized first, and only then is a native ad loaded into
 * nativeAd. That ad is shown inside the exit dialog opened by Back and released in onDestroy.
 * Update results come back under request code 222 and the storage permission result under 1234.
 */
package com.velrabex;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.velrabex.ads.AdsHelper;
import com.velrabex.binding.ExitDialogBinding;
import com.velrabex.binding.HomeBinding;
import com.velrabex.binding.NativeAdBaseBinding;
import com.velrabex.whatscan.statussaver.storysaver.openchat.ultra.R;

public class MainActivity extends AppCompatActivity {
    private AppUpdateManager updateManager;
    private ReviewManager reviewManager;
    /**
     * Stays null until requestReviewFlow succeeds, and launchReviewFlow does nothing while it is
     * null.
     */
    private ReviewInfo reviewInfo;
    /**
     * Always equals this once onCreate has run, so every use of it must come after that
     * assignment.
     */
    private MainActivity activity;
    /**
     * Null until a native ad arrives after Mobile Ads initialization. onBackPressed reads it and
     * onDestroy releases it.
     */
    NativeAd nativeAd;
    private ProgressDialog progressDialog;
    /**
     * Reassigned each time the exit dialog inflates the large ad layout. populateNativeAdView
     * reads it, so it must be set before that call.
     */
    private NativeAdBaseBinding nativeBinding;

    private void handleReviewInfo(Task<ReviewInfo> task) {
        // On failure reviewInfo keeps its old value, which is null before the first success, so
        // later rate taps do nothing.
        if (task.isSuccessful()) {
            reviewInfo = task.getResult();
        } else {
            Toast.makeText(activity, "Review Failed to start", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(getString(R.string.loading_ads));
        progressDialog.setCancelable(false);
        updateManager = AppUpdateManagerFactory.create(activity);
        // The query is asynchronous and only its success listener is attached, so a failed query
        // starts nothing.
        updateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> startUpdateIfAvailable(appUpdateInfo));
        // The layout must be set before the ad containers at the next lines are reached through
        // this binding.
        HomeBinding binding = DataBindingUtil.setContentView(activity, R.layout.activity_main);
        AdsHelper.loadInterstitialAd(activity);
        // Only starts Mobile Ads initialization. The native ad for the exit dialog is requested
        // later, from the initialization callback.
        loadAds();
        AdsHelper.loadLargeNativeAd(activity, binding.largeBannerBinding.frameLayout);
        AdsHelper.loadMediumNativeAd(activity, binding.mediumBannerBinding.adContainer);
        prepareReviewFlow();
    }

    private void storeNativeAd(NativeAd ad) {
        // If the activity was destroyed before the load finished, onDestroy has already run and
        // will never release this ad, so it is destroyed right away.
        if (isDestroyed()) {
            ad.destroy();
        } else {
            // Each delivered ad replaces the field. Back reads it to decide whether the dialog
            // shows an ad.
            nativeAd = ad;
        }
    }

    /**
     * Runs as the MobileAds.initialize callback. It builds a loader for the ad unit in
     * R.string.native_advance with video starting unmuted and hands each loaded ad to
     * storeNativeAd.
     */
    private void loadNativeAd(InitializationStatus listener) {
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(false).build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        AdLoader adLoader = new AdLoader.Builder(activity, getString(R.string.native_advance))
                .forNativeAd(ad -> storeNativeAd(ad)).withNativeAdOptions(adOptions).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }


    private void startUpdateIfAvailable(AppUpdateInfo appUpdateInfo) {
        // Starts the full-screen flow only when an update is available and the IMMEDIATE type is
        // allowed. The outcome returns to onActivityResult under 222.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            try {
                updateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, activity, 222);
            } catch (IntentSender.SendIntentException e) {
                // A failed launch is only logged, and the app carries on without updating.
                e.printStackTrace();
            }
        }
    }

    /**
     * This runs on every resume, while startUpdateIfAvailable runs only from onCreate. Both start
     * the same flow and differ only in the updateAvailability() value they accept.
     */
    private void resumeInProgressUpdate(AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            try {
                updateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, activity, 222);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    void prepareReviewFlow() {
        // Requests the review handle early because launchReviewFlow needs a ready ReviewInfo. The
        // result reaches handleReviewInfo on completion, whether it succeeded or failed.
        reviewManager = ReviewManagerFactory.create(activity);
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(task -> handleReviewInfo(task));
    }

    /**
     * Registers the views of nativeBinding as the asset views of the given NativeAdView and then
     * fills them from the ad. The headline is always set. A missing body or call to action becomes
     * INVISIBLE and keeps its space, while a missing icon, store, advertiser or rating becomes
     * GONE and collapses. setNativeAd comes after every asset view is registered and filled.
     */
    public void populateNativeAdView(NativeAd ad, NativeAdView unifiedNativeAdView) {

        nativeBinding.mediaView.setImageScaleType(ImageView.ScaleType.FIT_XY);
        unifiedNativeAdView.setMediaView(nativeBinding.mediaView);
        unifiedNativeAdView.setHeadlineView(nativeBinding.titleText);
        unifiedNativeAdView.setBodyView(nativeBinding.bodyText);
        unifiedNativeAdView.setCallToActionView(nativeBinding.callToActionButton);
        unifiedNativeAdView.setIconView(nativeBinding.iconView);
        unifiedNativeAdView.setStarRatingView(nativeBinding.starsRating);
        unifiedNativeAdView.setStoreView(nativeBinding.storeText);
        unifiedNativeAdView.setAdvertiserView(nativeBinding.advertiserText);


        ((TextView) unifiedNativeAdView.getHeadlineView()).setText(ad.getHeadline());

        if (ad.getBody() == null) {
            unifiedNativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getBodyView()).setText(ad.getBody());
        }

        if (ad.getCallToAction() == null) {
            unifiedNativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) unifiedNativeAdView.getCallToActionView()).setText(ad.getCallToAction());
        }

        // Unlike body and call to action, the optional assets from here on collapse with GONE when
        // absent.
        if (ad.getIcon() == null) {
            unifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(
                    ad.getIcon().getDrawable());
            unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }


        if (ad.getStore() == null) {
            unifiedNativeAdView.getStoreView().setVisibility(View.GONE);
        } else {
            ((TextView) unifiedNativeAdView.getStoreView()).setText(ad.getStore());
            unifiedNativeAdView.getStoreView().setVisibility(View.VISIBLE);
        }

        if (ad.getAdvertiser() == null) {
            unifiedNativeAdView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) unifiedNativeAdView.getAdvertiserView()).setText(ad.getAdvertiser());
            unifiedNativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        if (ad.getStarRating() == null) {
            unifiedNativeAdView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) unifiedNativeAdView.getStarRatingView())
                    .setRating(ad.getStarRating().floatValue());
            unifiedNativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        unifiedNativeAdView.setNativeAd(ad);
    }


    public void directChat(View view) {
        AdsHelper.showInterstitialAndStart(activity, DirectChatActivity.class);
    }

    void launchReviewFlow() {
        // Does nothing when the review request failed or has not finished yet.
        if (reviewInfo != null) {
            Task<Void> flow = reviewManager.launchReviewFlow(activity, reviewInfo);
            flow.addOnCompleteListener(this::onRatingComplete);
        }
    }


    /**
     * Called when the launch task completes, so the toast appears whether or not a review was
     * actually submitted.
     */
    private void onRatingComplete(Task task) {
        Toast.makeText(activity, "Rating is completed", Toast.LENGTH_SHORT).show();
    }

    public void moreApp(View view) {
        Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer");
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 222 must match the request code given to startUpdateFlowForResult. A non-OK result only
        // shows a toast, and the activity keeps running.
        if (requestCode == 222) {
            if (resultCode != RESULT_OK) {
                Toast.makeText(activity, "Cancel", Toast.LENGTH_SHORT).show();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onBackPressed() {
        // A new dialog is built on every Back press. The ad slot stays hidden unless a native ad
        // has been loaded.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        ExitDialogBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.exit_layout, null, false);
        Button confirmButton = dialogBinding.confirmButton;
        Button rateUsButton = dialogBinding.rateUsButton;
        FrameLayout template = dialogBinding.templateExit;
        template.setVisibility(View.GONE);
        if (nativeAd != null) {
            // A fresh binding is inflated for each dialog and stored in nativeBinding, which
            // populateNativeAdView reads from.
            nativeBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.admob_uni_native_large, null, false);
            NativeAdView adView = (NativeAdView) nativeBinding.getRoot();
            populateNativeAdView(nativeAd, adView);
            template.setVisibility(View.VISIBLE);
            // Clears any earlier children so the slot holds only this ad view.
            template.removeAllViews();
            template.addView(adView);
        }
        builder.setView(dialogBinding.getRoot());
        AlertDialog dialog = builder.create();
        // Outside taps do not close the dialog, but Back still cancels it because cancelable is
        // left unchanged.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The listeners capture the dialog so each button can dismiss it before acting.
        confirmButton.setOnClickListener(view -> exitToHome(dialog, view));
        rateUsButton.setOnClickListener(view -> onRateClicked(dialog, view));
    }

    private void exitToHome(AlertDialog dialog, View view) {
        // Dismisses the dialog before leaving. The app then sends the user to the launcher home
        // screen and finishes this activity.
        dialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void onRateClicked(AlertDialog dialog, View view) {
        dialog.dismiss();
        launchReviewFlow();
    }

    public void rateUs(View view) {
        launchReviewFlow();
    }

    public void shareApp(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The shared text is the app name, a newline, and a store details link built from this
        // package name.
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + "\n"

                + Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
        startActivity(Intent.createChooser(intent, "Share using..."));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1234 matches the request code passed in statusSaver. An empty grantResults means the
        // request was interrupted and is treated as a denial, and only the first permission's
        // result is checked.
        if (requestCode == 1234) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Opens the status screen directly after a grant, without an interstitial.
                startActivity(new Intent(activity, StatusActivity.class));
            } else {
                Toast.makeText(this, "Please grant Storage Permission", Toast.LENGTH_LONG).show();
            }
        }
    }

    public void statusSaver(View view) {
        // Only a true result leads to the interstitial and the status screen here. When access is
        // later granted under 1234, the screen opens from onRequestPermissionsResult instead.
        if (PermissionBaseActivity.checkStoragePermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, 1234)) {
            AdsHelper.showInterstitialAndStart(activity, StatusActivity.class);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume looks only for a developer-triggered update already in progress, so an
        // interrupted immediate update is relaunched.
        updateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> resumeInProgressUpdate(appUpdateInfo));
    }

    @Override
    protected void onDestroy() {
        // Releases the ad kept for the exit dialog. An ad that arrives after this point is
        // destroyed in storeNativeAd.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    public void velraBex(View view) {
        AdsHelper.showInterstitialAndStart(activity,ScanActivity.class);
    }

    private void loadAds() {
        // loadNativeAd runs as the initialization-complete callback, so ad requests start only
        // after the SDK is ready.
        MobileAds.initialize(activity, this::loadNativeAd);
    }
}
