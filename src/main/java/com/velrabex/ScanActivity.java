/*
 * Hosts the web chat page in a WebView and adds menu actions for reload, full screen, screenshot
 * and log-out. Two inner clients handle page visibility, in-page permission prompts and file
 * uploads. A file upload runs in two steps: onShowFileChooser stores the page's callback and
 * starts a chooser with request code 1, and onActivityResult later answers that stored callback
 * once and clears it. A screenshot draws the page into a bitmap, saveBitmap writes it as a PNG,
 * and buildScreenshotPath rebuilds the same path to hand to ScreenShotActivity. The full-screen
 * choice lives in a preference: onCreate reads it, enterFullScreen sets it and a long press clears
 * it.
 */
package com.velrabex;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.velrabex.ads.AdsHelper;
import com.velrabex.binding.WebViewBaseBinding;
import com.velrabex.whatscan.statussaver.storysaver.openchat.ultra.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ScanActivity extends AppCompatActivity {

    /**
     * Scale passed to setInitialScale in onCreate and again in captureScreenshot; being public
     * static, one value is shared by every instance.
     */
    public static int initialScale = 100;
    private WebViewBaseBinding binding;
    /**
     * Callback for the single-Uri upload path; only the pre-Lollipop branch of onActivityResult
     * reads it.
     */
    private ValueCallback<Uri> fileUploadCallback;
    /**
     * Page callback waiting for picked files; onShowFileChooser sets it, and onActivityResult
     * answers it and sets it back to null, so each page request gets one reply.
     */
    private ValueCallback<Uri[]> fileUploadCallbackArray;

    /**
     * file: URI of the camera output file made for the latest chooser, used as the result when the
     * camera returns without an Intent.
     */
    private String photoPath;
    boolean fullScreen;
    /**
     * Set to this in onCreate; the inner clients and the helper calls use it as the Context.
     */
    ScanActivity activity;

    /**
     * Creates an empty .jpg in the public Pictures folder named img_<date>_<time>_ plus the unique
     * part createTempFile adds, so two calls in the same second still get different files; throws
     * IOException if the file cannot be created there.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "img_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // No page request is pending, so there is nothing to answer.
            if (fileUploadCallbackArray == null) {
                return;
            }
            Uri[] results = null;
            if (resultCode == RESULT_OK && requestCode == 1) {
                // A camera started with EXTRA_OUTPUT writes into that file and can return no data
                // Intent, which is why photoPath is the fallback.
                if (intent == null) {
                    if (photoPath != null) {
                        results = new Uri[]{Uri.parse(photoPath)};
                    }
                } else {
                    String dataString = intent.getDataString();
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
            }
            fileUploadCallbackArray.onReceiveValue(results);
            // Cleared so the same callback is never called twice.
            fileUploadCallbackArray = null;
        } else {
            // Below Lollipop only request 1 is answered; any other code leaves the callback as it
            // is.
            if (requestCode != 1 || fileUploadCallback == null) {
                return;
            }

            Uri result = null;
            if (intent != null && resultCode == RESULT_OK) {
                result = intent.getData();
            }
            fileUploadCallback.onReceiveValue(result);
            fileUploadCallback = null;
        }
    }

    /**
     * Keeps the WebView invisible during the first load, then on each finished load shows it,
     * hides the progress bar and turns on zoom.
     */
    private class ScanWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView webView, String url) {
            // After this, onPageStarted no longer hides the view, so later navigations and reloads
            // stay visible.
            pageState = "hide";
            binding.progressBar.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            // Called on every finished load, not only the first, so the request is made again on
            // each page or reload.
            PermissionBaseActivity.requestStoragePermission(activity, new String[]{Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.ACCESS_NETWORK_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.INTERNET,
                    Manifest.permission.CAMERA});
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setBuiltInZoomControls(true);
            // Pinch zoom stays on while the on-screen zoom buttons are hidden.
            webView.getSettings().setDisplayZoomControls(false);
            super.onPageFinished(webView, url);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            // pageState is "show" only until the first load finishes, so only the first load hides
            // the page.
            if (pageState.equals("show"))
                webView.setVisibility(View.INVISIBLE);
            super.onPageStarted(webView, url, favicon);
        }
    }

    /**
     * Either "show", meaning no page has finished loading yet, or "hide"; onPageFinished is the
     * only place that changes it.
     */
    String pageState = "show";

    private class ScanWebChromeClient extends WebChromeClient {

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            Uri origin = request.getOrigin();
            // Grants every requested resource, such as camera or microphone, only when the origin
            // is https with host web.whatsapp.com; a null origin or any other origin is denied.
            if (origin != null && "https".equals(origin.getScheme()) && "web.whatsapp.com".equals(origin.getHost())) {
                request.grant(request.getResources());
            } else {
                request.deny();
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // An earlier unanswered request is closed with null first, because each callback must
            // get one reply before it is replaced.
            if (fileUploadCallbackArray != null) {
                fileUploadCallbackArray.onReceiveValue(null);
            }
            fileUploadCallbackArray = filePathCallback;
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera is offered only when a camera app exists and its output file could be
            // created; otherwise the chooser lists just the document picker.
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                File file = null;
                try {
                    file = createImageFile();
                    takePictureIntent.putExtra("PhotoPath", photoPath);
                } catch (IOException e) {
                    Log.e("Webview", "Image file creation failed", e);
                }
                if (file != null) {
                    // Saved for onActivityResult, which uses it when the camera returns no Intent.
                    photoPath = "file:" + file.getAbsolutePath();
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                } else {
                    takePictureIntent = null;
                }
            }
            Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
            contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
            contentSelectionIntent.setType("*/*");
            // An empty array keeps EXTRA_INITIAL_INTENTS valid when the camera option is left out.
            Intent[] intentArray = takePictureIntent != null ? new Intent[]{takePictureIntent} : new Intent[0];
            Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
            chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
            chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
            // Request code 1 is the code onActivityResult checks.
            startActivityForResult(chooserIntent, 1);
            return true;
        }
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle bundle) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(bundle);
        activity = this;

        binding = DataBindingUtil.setContentView(this, R.layout.activity_scan);
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        AdsHelper.showAd(activity, binding.adBanner.adContainer);

        // The clients are attached before loadUrl, so the first load already goes through them.
        binding.webView.setWebViewClient(new ScanWebViewClient());
        binding.webView.setWebChromeClient(new ScanWebChromeClient());
        binding.webView.setInitialScale(initialScale);
        binding.webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        binding.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings settings = binding.webView.getSettings();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }

        settings.setJavaScriptEnabled(true);
        settings.setSaveFormData(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setBlockNetworkImage(false);
        settings.setBlockNetworkLoads(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        settings.setNeedInitialFocus(false);
        // Database and DOM storage stay on, so page storage persists between loads until logOut
        // clears it.
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // A fixed desktop user agent string is sent instead of the WebView's own.
        settings.setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:67.0) Gecko/20100101 Firefox/67.0");
        // Reads the choice stored by enterFullScreen and exitFullScreen; false when it was never
        // set.
        fullScreen = PrefHelper.getBooleanPref(activity, "FullScreen", false);
        if (fullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (getSupportActionBar() != null) {
                getSupportActionBar().hide();
            }
        }

        // Any long press leaves full screen and, by returning true, consumes the event, so the
        // WebView's own long-press handling does not run.
        binding.webView.setOnLongClickListener(v -> onWebViewLongClick(v));

        // The path ends with the device language code, for example en on an English device.
        binding.webView.loadUrl("https://web.whatsapp.com/\uD83C\uDF10/" + Locale.getDefault().getLanguage());
    }

    /**
     * Undoes enterFullScreen and stores false, so the next onCreate starts windowed.
     */
    private void exitFullScreen() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (getSupportActionBar() != null) {
            getSupportActionBar().show();
        }
        PrefHelper.setBooleanPref(activity, "FullScreen", false);
    }

    /**
     * Shows the long-press hint, hides the status bar and action bar, and stores true so onCreate
     * restores full screen next time.
     */
    private void enterFullScreen() {
        PrefHelper.showTouchHint(activity, "Long Press to exit full-screen");
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        PrefHelper.setBooleanPref(activity, "FullScreen", true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_scan, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each id runs one action, and every path then returns super's result.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            super.onBackPressed();
        } else if (id == R.id.refresh) {
            // Loads the start URL again rather than reloading the current page.
            binding.webView.loadUrl("https://web.whatsapp.com/\uD83C\uDF10/" + Locale.getDefault().getLanguage());
        } else if (id == R.id.screenShot) {
            // Request code 123 matches onRequestPermissionsResult, which starts the capture once
            // permission is granted.
            if (PermissionBaseActivity.checkStoragePermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, 123))
                captureScreenshot();
        } else if (id == R.id.full_screen) {
            enterFullScreen();
        } else if (id == R.id.logOut) {
            logOut();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Must resolve to the same file saveBitmap writes: <external
     * storage>/<app_name>/screenshot/<name>.png. For example, the name 1700000000000 gives
     * .../screenshot/1700000000000.png.
     */
    private String buildScreenshotPath(String name) {
        return new File(Environment.getExternalStorageDirectory().getPath() + File.separator + getString(R.string.app_name), "screenshot") + File.separator
                + name + ".png";
    }

    /**
     * capturePicture records the whole page, not just the visible part. The bitmap is sized to
     * that picture, saved under a timestamp name, and the preview opens only if the file now
     * exists.
     */
    private void takeScreenshot() {
        Picture picture = binding.webView.capturePicture();
        // ARGB_8888 uses 4 bytes per pixel, so a 1080 by 5000 picture needs 21,600,000 bytes.
        Bitmap bitmap = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        picture.draw(canvas);
        // Milliseconds since the epoch; two shots in the same millisecond share a name, and
        // saveBitmap then keeps the first file.
        String name = currentTimestamp();

        saveBitmap(bitmap, name);

        String screenShotPath = buildScreenshotPath(name);
        // Nothing was saved, so there is no screenshot to show.
        if (!new File(screenShotPath).exists()) {
            return;
        }
        Intent intent = new Intent(activity, ScreenShotActivity.class);
        // ScreenShotActivity reads this same extra key.
        intent.putExtra("screen_shot_path", screenShotPath);
        startActivity(intent);
    }

    private String currentTimestamp() {
        return String.valueOf(new Date().getTime());
    }

    /**
     * Clears the page's localStorage through a javascript: URL, deletes all WebStorage data, then
     * loads the start page again without stored data.
     */
    private void logOut() {
        binding.webView.loadUrl("javascript:localStorage.clear()");
        WebStorage.getInstance().deleteAllData();
        binding.webView.loadUrl("https://web.whatsapp.com/\uD83C\uDF10/" + Locale.getDefault().getLanguage());
    }

    private boolean onWebViewLongClick(View v) {
        exitFullScreen();
        return true;
    }

    /**
     * Posts takeScreenshot to run 200 ms later on the calling thread's Looper, so the capture
     * happens after this handler has returned.
     */
    private void captureScreenshot() {
        try {
            binding.webView.setInitialScale(1);

            new Handler().postDelayed(() -> takeScreenshot(), 200);
            binding.webView.setInitialScale(initialScale);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Writes the bitmap as a PNG to <external storage>/<app_name>/screenshot/<name>.png. An
     * existing file with that name is kept, not overwritten. If storage is not mounted, it only
     * shows a toast. Errors are only printed, so callers learn whether it worked by checking that
     * the file exists, as takeScreenshot does.
     */
    public void saveBitmap(Bitmap bitmap, String name) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File directory = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + getString(R.string.app_name), "screenshot");
            if (!directory.exists()) {
                // mkdirs also creates the <app_name> folder when it does not exist yet.
                directory.mkdirs();
            }
            File screenshot = new File(directory + File.separator + name + ".png");
            if (!screenshot.exists()) {
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(screenshot);
                    // PNG is lossless, so the quality value 100 has no effect.
                    if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)) {
                        fileOutputStream.flush();
                        fileOutputStream.close();
                        return;
                    }
                    return;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
            }
            return;
        }
        // Reached only when external storage is not mounted.
        Toast.makeText(activity, R.string.where_are_sd_card, Toast.LENGTH_SHORT).show();
    }

    /**
     * Only request 123, the screenshot storage request, is handled, and only the first result is
     * checked.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 123) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                captureScreenshot();
            else
                Toast.makeText(activity, "Please grant storage permission", Toast.LENGTH_SHORT).show();
        }
    }
}
