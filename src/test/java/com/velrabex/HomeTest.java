/*
 * Tests SplashActivity and MainActivity under Robolectric by watching what they start. nextStarted
 * pops the next recorded intent and returns its class name, and home builds the main screen and
 * drains the main looper. StandInAds.deliverNext queues the ad that the next ad load will receive.
 * The tests cover the splash timer and app-open ad, card clicks through the kept interstitial, the
 * storage permission round trip, the share and store links, the exit dialog with and without a
 * native ad, and the update-flow cancel.
 */
package com.velrabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.StandInAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.velrabex.whatscan.statussaver.storysaver.openchat.ultra.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The splash and the home screen, with the ads stand-in failing every load unless handed an ad. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * The single permission granted up front or reported back in the storage tests.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static String nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Each call consumes one recorded intent, so a null right after an expected start proves
        // nothing else was started.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static MainActivity home() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper runs posted work, such as ad callbacks, before the test inspects
        // the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @Test
    public void splashEndsOnHomeWhenNoAppOpenAdArrives() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With no ad delivered the app-open load fails, and once the looper idles the splash must
        // have opened MainActivity and be finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), nextStarted(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void adFailureAfterTimerOpensHomeOnce() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        // After the delay, both the timer and the failed ad load have reached the looper; home
        // must still start once, which the following null confirms.
        Thread.sleep(5500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), nextStarted(splash));
        assertNull(nextStarted(splash));
    }

    @Test
    public void splashLeftWithBackOpensNothingLater() throws InterruptedException {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create();
        // Leaving by back and destroying the splash must stop its pending start, so even after the
        // delay passes nothing is launched.
        controller.get().onBackPressed();
        controller.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(5500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(nextStarted(controller.get()));
    }

    @Test
    public void appOpenAdIsShownAndHomeFollowsOnReturn() {
        Activity[] shownOn = new Activity[1];
        // The delivered app-open ad only records which activity it was shown on.
        StandInAds.deliverNext(new AppOpenAd() {
            @Override
            public void show(Activity activity) {
                shownOn[0] = activity;
            }
        });
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(controller.get(), shownOn[0]);
        // While the ad is up, home has not been started.
        assertNull(nextStarted(controller.get()));
        // Pausing and resuming the splash, as happens when the user comes back from the ad, is
        // what opens home.
        controller.pause().resume();
        assertEquals(MainActivity.class.getName(), nextStarted(controller.get()));
    }

    @Test
    public void cardsOpenTheirScreens() {
        // Granted up front, so the status saver card opens directly instead of asking for storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        MainActivity home = home();
        home.findViewById(R.id.directChat).performClick();
        assertEquals(DirectChatActivity.class.getName(), nextStarted(home));
        home.findViewById(R.id.statusSaver).performClick();
        assertEquals(StatusActivity.class.getName(), nextStarted(home));
        home.findViewById(R.id.velraBex).performClick();
        assertEquals(ScanActivity.class.getName(), nextStarted(home));
    }

    @Test
    public void keptInterstitialIsShownAndTheCardOpensOnDismiss() {
        FullScreenContentCallback[] callback = new FullScreenContentCallback[1];
        // This interstitial only captures its callback, so the test decides when it is dismissed.
        StandInAds.deliverNext(new InterstitialAd() {
            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
                callback[0] = fullScreenContentCallback;
            }

            @Override
            public void show(Activity activity) {
            }
        });
        MainActivity home = home();
        home.findViewById(R.id.directChat).performClick();
        // With an interstitial kept, the click shows it and starts nothing until dismissal.
        assertNull(nextStarted(home));
        callback[0].onAdDismissedFullScreenContent();
        assertEquals(DirectChatActivity.class.getName(), nextStarted(home));
        // The interstitial was used up on the first card, so the next card opens at once.
        home.findViewById(R.id.velraBex).performClick();
        assertEquals(ScanActivity.class.getName(), nextStarted(home));
    }

    @Test
    public void statusSaverAsksForStorageThenOpensOrToasts() {
        MainActivity home = home();
        home.findViewById(R.id.statusSaver).performClick();
        // Without the grant, the card asks for storage with code 1234, and Robolectric records the
        // request as a started permissions intent.
        assertEquals(1234, shadowOf(home).getLastRequestedPermission().requestCode);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(home).getNextStartedActivity().getAction());
        // A denial shows the toast and starts nothing; a later grant with the same code opens the
        // status screen.
        home.onRequestPermissionsResult(1234, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Please grant Storage Permission", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(home));
        home.onRequestPermissionsResult(1234, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(StatusActivity.class.getName(), nextStarted(home));
    }

    @Test
    public void shareAppAndMoreApps() {
        MainActivity home = home();
        home.shareApp(null);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the send intent under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith(home.getString(R.string.app_name)));
        // The shared text starts with the app name and ends with the store listing for this
        // package.
        assertTrue(text.endsWith("details?id=" + home.getPackageName()));
        home.moreApp(null);
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("play.google.com", view.getData().getHost());
    }

    @Test
    public void exitDialogWithoutAdRatesOrExits() {
        MainActivity home = home();
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // With no native ad loaded, the dialog hides its ad template.
        assertEquals(View.GONE, dialog.findViewById(R.id.template_exit).getVisibility());
        dialog.findViewById(R.id.rate_us).performClick();
        // Rate us closes the dialog but leaves the app running.
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        // Confirm sends the user to the launcher with a HOME main intent and finishes the
        // activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, intent.getAction());
        assertTrue(intent.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(home.isFinishing());
    }

    @Test
    public void loadedNativeAdsShowOnHomeAndInExitDialog() {
        // The large and medium banners load first, then the home screen's own exit-dialog ad.
        for (int i = 0; i < 3; i++) {
            StandInAds.deliverNext(new TestNativeAd("Headline " + i, "Body " + i));
        }
        MainActivity home = home();
        // The first delivered ad fills the ad_title on the home screen.
        assertEquals("Headline 0", ((TextView) home.getWindow().getDecorView().findViewById(R.id.ad_title)).getText().toString());
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.template_exit).getVisibility());
        assertEquals("Headline 2", ((TextView) dialog.findViewById(R.id.ad_title)).getText().toString());
        assertEquals("Body 2", ((TextView) dialog.findViewById(R.id.ad_body)).getText().toString());
        // TestNativeAd reports no store, so the dialog's store view is hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.ad_store).getVisibility());
    }

    @Test
    public void cancelledUpdateFlowToasts() {
        MainActivity home = home();
        // Request code 222 with RESULT_CANCELED is the case that must show the "Cancel" toast.
        home.onActivityResult(222, Activity.RESULT_CANCELED, null);
        assertEquals("Cancel", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A native ad with a fixed headline and body, a constant call to action and every optional
     * asset null, so the layouts take their hide paths.
     */
    private static final class TestNativeAd extends NativeAd {
        private final String headline;
        private final String body;

        TestNativeAd(String headline, String body) {
            this.headline = headline;
            this.body = body;
        }

        @Override public String getHeadline() { return headline; }
        @Override public String getBody() { return body; }
        @Override public String getCallToAction() { return "Install"; }
        @Override public Image getIcon() { return null; }
        @Override public String getStore() { return null; }
        @Override public String getAdvertiser() { return null; }
        @Override public Double getStarRating() { return null; }
        /**
         * destroy does nothing, so an ad dropped after a screen closes has no side effects in the
         * tests.
         */
        @Override public void destroy() { }
    }
}
