/*
 * Tests the web-client screen and the screenshot screen it leads to. A custom WebView shadow
 * records every loadUrl and makes capturePicture return an 8 by 6 green picture. That lets the
 * page flow, menu actions and screenshot saving be observed without a real browser engine. Each
 * test starts from mounted storage and a registered screenshot sound. Permission results,
 * file-chooser results and web client callbacks are fed in by hand, and the menu and screenshot
 * helpers idle the main looper so posted work lands before the checks.
 */
package com.velrabex;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Picture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.velrabex.whatscan.statussaver.storysaver.openchat.ultra.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebClientTest.RecordingWebView.class)
public class WebClientTest {
    /**
     * The expected first URL is a fixed prefix followed by the default locale's language code, so
     * it changes with the JVM locale.
     */
    private static final String PAGE = "https://web.whatsapp.com/\uD83C\uDF10/" + Locale.getDefault().getLanguage();
    private final Application app = RuntimeEnvironment.getApplication();

    /** Records loaded URLs; gives capturePicture a real Picture, which Robolectric's WebView lacks. */
    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        /**
         * Holds every URL passed to loadUrl in call order, javascript: URLs included; tests clear
         * it before the action they check.
         */
        final List<String> urls = new ArrayList<>();

        @Implementation
        protected void loadUrl(String url) {
            urls.add(url);
            super.loadUrl(url);
        }

        @Implementation
        protected Picture capturePicture() {
            Picture picture = new Picture();
            // 8 by 6 is what the screenshot screen's image later reports as its intrinsic size.
            picture.beginRecording(8, 6).drawColor(Color.GREEN);
            picture.endRecording();
            return picture;
        }
    }

    /**
     * A hand-built PermissionRequest that always asks for audio capture and records whether the
     * chrome client granted it, and with what, or denied it.
     */
    static class Request extends PermissionRequest {
        final Uri origin;
        String[] granted;
        boolean denied;

        Request(String origin) {
            this.origin = Uri.parse(origin);
        }

        @Override public Uri getOrigin() { return origin; }
        @Override public String[] getResources() { return new String[]{RESOURCE_AUDIO_CAPTURE}; }
        @Override public void grant(String[] resources) { granted = resources; }
        @Override public void deny() { denied = true; }
    }

    @Before
    public void mountStorageAndRegisterSound() {
        // The screenshot path checks this state; one test switches it to removed to reach the
        // no-card path.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // ShadowMediaPlayer only accepts data sources it has media info for. Registering the raw
        // screenshot resource with a 60,000 ms duration lets the screenshot screen prepare and
        // play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.screenshot),
                new ShadowMediaPlayer.MediaInfo(60_000, 0));
    }

    private ScanActivity scan() {
        return Robolectric.buildActivity(ScanActivity.class).setup().get();
    }

    private static WebView web(Activity a) {
        return a.findViewById(R.id.webView);
    }

    private static RecordingWebView shadow(Activity a) {
        return Shadow.extract(web(a));
    }

    /**
     * Idles 50 ms first so posted toolbar setup has run, then fails loudly if the item is missing
     * instead of performing nothing.
     */
    private static void menu(Activity a, int id) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        Menu menu = ((Toolbar) a.findViewById(R.id.toolbar)).getMenu();
        assertNotNull(menu.findItem(id));
        menu.performIdentifierAction(id, 0);
    }

    private static boolean actionBarShown(ScanActivity a) {
        return a.getSupportActionBar().isShowing();
    }

    /**
     * The 200 ms idle lets the capture work posted by the menu action complete; the result is
     * whatever activity it started, or null.
     */
    private Intent screenshot(ScanActivity a) {
        menu(a, R.id.screenShot);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Clicks the first view whose text contains the given string; fails with an index error when
     * none does.
     */
    private static void press(Activity a, int text) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, a.getString(text), View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void pageLoadsDesktopClientShowsItAndAsksForPermissions() {
        ScanActivity a = scan();
        WebView web = web(a);
        // The page loads during setup, and the user agent claims a desktop Windows browser.
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getUserAgentString().contains("Windows NT"));
        View progress = a.findViewById(R.id.progressBar);
        assertEquals(View.VISIBLE, progress.getVisibility());

        // The client callbacks are driven by hand: page start hides the web view, and page finish
        // hides the progress bar and shows the page. Microphone and camera permissions are then
        // requested.
        shadowOf(web).getWebViewClient().onPageStarted(web, PAGE, null);
        assertEquals(View.INVISIBLE, web.getVisibility());
        shadowOf(web).getWebViewClient().onPageFinished(web, PAGE);
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(View.VISIBLE, web.getVisibility());
        List<String> asked = Arrays.asList(shadowOf(a).getLastRequestedPermission().requestedPermissions);
        assertTrue(asked.containsAll(Arrays.asList(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)));
    }

    @Test
    public void pagePermissionGrantedOnlyToTheHttpsOrigin() {
        ScanActivity a = scan();
        Request page = new Request("https://web.whatsapp.com"), plain = new Request("http://web.whatsapp.com"),
                other = new Request("https://example.com");
        // Only the https origin of the exact host passes; plain http on the same host and a
        // different https host are both denied, with grant never called.
        for (Request r : new Request[]{page, plain, other}) {
            shadowOf(web(a)).getWebChromeClient().onPermissionRequest(r);
        }
        assertArrayEquals(new String[]{PermissionRequest.RESOURCE_AUDIO_CAPTURE}, page.granted);
        assertFalse(page.denied);
        assertTrue(plain.denied && other.denied);
        assertNull(plain.granted);
        assertNull(other.granted);
    }

    @Test
    public void fileChooserHandsPickedUriOrNullBackToThePage() {
        ScanActivity a = scan();
        List<Uri[]> got = new ArrayList<>();
        ValueCallback<Uri[]> callback = got::add;
        Uri picked = Uri.parse("content://media/external/images/7");

        shadowOf(web(a)).getWebChromeClient().onShowFileChooser(web(a), callback, null);
        ShadowActivity.IntentForResult chooser = shadowOf(a).getNextStartedActivityForResult();
        // The chooser is started for result with code 1, and its result is routed back to the
        // callback given to onShowFileChooser.
        assertEquals(1, chooser.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        shadowOf(a).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, got.get(0));

        shadowOf(web(a)).getWebChromeClient().onShowFileChooser(web(a), callback, null);
        // A cancelled pick still calls the callback, with null, so the list then holds two
        // entries.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(2, got.size());
        assertNull(got.get(1));
    }

    @Test
    public void menuRefreshFullScreenAndLogOut() {
        ScanActivity a = scan();
        RecordingWebView web = shadow(a);
        web.urls.clear();
        menu(a, R.id.refresh);
        // Refresh reloads PAGE exactly once.
        assertEquals(Arrays.asList(PAGE), web.urls);

        menu(a, R.id.full_screen);
        assertFalse(actionBarShown(a));
        assertTrue((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals("Long Press to exit full-screen", ShadowToast.getTextOfLatestToast());
        // A fresh ScanActivity also starts without the action bar, so full-screen is kept across
        // instances rather than held only in this one.
        assertFalse(actionBarShown(scan()));

        // Long-pressing the page leaves full-screen and returns true to consume the press; the
        // restored state also carries over to new instances.
        assertTrue(web.getOnLongClickListener().onLongClick(web(a)));
        assertTrue(actionBarShown(a));
        assertTrue(actionBarShown(scan()));

        web.urls.clear();
        menu(a, R.id.logOut);
        // Log out first clears the page's localStorage through a javascript: URL, then reloads
        // PAGE, in that order.
        assertEquals(Arrays.asList("javascript:localStorage.clear()", PAGE), web.urls);
    }

    @Test
    public void screenshotIsSavedUnderAppFolderAndShown() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File folder = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name) + "/screenshot");
        // The app folder does not exist beforehand; saving creates it along with its screenshot
        // subfolder.
        assertFalse(folder.getParentFile().exists());

        Intent shown = screenshot(scan());
        assertEquals(ScreenShotActivity.class.getName(), shown.getComponent().getClassName());
        File file = new File(shown.getStringExtra("screen_shot_path"));
        assertEquals(folder, file.getParentFile());
        // The name is digits plus .png, and the file must hold data.
        assertTrue(file.getName().matches("\\d+\\.png"));
        assertTrue(file.length() > 0);
    }

    @Test
    public void screenshotAsksForStorageAndFailsWithHints() {
        ScanActivity a = scan();
        screenshot(a);
        // Without write permission nothing is started; the activity asks with code 123 for write
        // storage only.
        assertNull(shadowOf(a).getNextStartedActivity());
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertEquals(123, asked.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);

        // A denial shows a hint toast.
        a.onRequestPermissionsResult(123, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Please grant storage permission", ShadowToast.getTextOfLatestToast());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Granting and reporting success resumes the pending screenshot without another tap.
        a.onRequestPermissionsResult(123, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(new File(shadowOf(a).getNextStartedActivity().getStringExtra("screen_shot_path")).exists());

        // With storage unmounted the save is refused and the no-card message is shown.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        menu(a, R.id.screenShot);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(a.getString(R.string.where_are_sd_card), ShadowToast.getTextOfLatestToast());
    }

    private ScreenShotActivity screenShotScreen(List<MediaPlayer> players) {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent shown = screenshot(scan());
        // The listener is set after the capture, so players only holds MediaPlayers created from
        // here on, with the screenshot screen's sound first.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        return Robolectric.buildActivity(ScreenShotActivity.class, shown).setup().get();
    }

    @Test
    public void screenShotScreenShowsImageWithSoundZoomHintAndScansIt() {
        List<MediaPlayer> players = new ArrayList<>();
        ScreenShotActivity s = screenShotScreen(players);
        ImageView image = s.findViewById(R.id.screen_shot);
        assertEquals(8, image.getDrawable().getIntrinsicWidth());
        // The sound starts on open, and the image runs a two-part animation set.
        assertTrue(players.get(0).isPlaying());
        assertEquals(2, ((AnimationSet) shadowOf(image).getAnimations().get(0)).getAnimations().size());
        // After a second, a toast tells the user the image can be opened.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(s.getString(R.string.open_image), ShadowToast.getTextOfLatestToast());

        Intent scan = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        // The saved file is announced to the media scanner by a broadcast carrying its file URI.
        assertEquals(Uri.fromFile(s.imageFile), scan.getData());
    }

    @Test
    public void screenShotScreenOpensSharesShowsFolderAndGoesBack() {
        ScreenShotActivity s = screenShotScreen(new ArrayList<>());
        String authority = s.getPackageName();

        s.findViewById(R.id.screen_shot).performClick();
        Intent view = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/*", view.getType());
        assertEquals("content", view.getData().getScheme());
        // Opening uses a content URI whose authority is the package name and whose last segment is
        // the file name.
        assertEquals(authority, view.getData().getAuthority());
        assertEquals(s.imageFile.getName(), view.getData().getLastPathSegment());

        press(s, R.string.share);
        Intent chooser = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Share wraps ACTION_SEND in a chooser and streams the same content URI the view intent
        // used.
        assertEquals(view.getData(), send.getParcelableExtra(Intent.EXTRA_STREAM));

        press(s, R.string.folder);
        Intent folder = shadowOf(s).getNextStartedActivity();
        assertEquals("resource/folder", folder.getType());
        // Folder opens the screenshot's parent directory as a resource/folder intent.
        assertEquals(s.imageFile.getParent(), folder.getData().getPath());

        press(s, R.string.back);
        assertTrue(s.isFinishing());
    }
}
