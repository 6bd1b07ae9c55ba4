/*
 * Lists files from the WhatsApp status folder on external storage in a two-column grid, newest
 * first, and lets each item be opened, shared or copied into the app's folder. One ArrayList is
 * shared with StatusAdapter, and loadStatuses refills it in place and notifies the adapter, both
 * on create and on every resume. A tap sets currentStatus, which the open, share and download
 * paths read. Downloads copy a snapshot of that status after a fixed delay, and the floating
 * button opens the saved-statuses screen.
 */
package com.velrabex;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrabex.adapter.StatusAdapter;
import com.velrabex.ads.AdsHelper;
import com.velrabex.binding.MainBaseBinding;
import com.velrabex.decoration.GridSpacingItemDecoration;
import com.velrabex.model.StatusFile;
import com.velrabex.whatscan.statussaver.storysaver.openchat.ultra.R;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;

public class StatusActivity extends AppCompatActivity implements StatusAdapter.StatusClickListener {

    private final String TAG = "StatusActivity";
    /**
     * The same list object given to StatusAdapter; it is cleared and refilled, never replaced, so
     * the adapter always sees current data.
     */
    private final ArrayList<StatusFile> statuses = new ArrayList<>();

    /**
     * The item tapped last in onItemClick; shareImage and shareVideo read it directly when they
     * run.
     */
    private StatusFile currentStatus;
    StatusActivity activity;
    MainBaseBinding binding;

    private StatusAdapter adapter;

    /**
     * Rebuilds the list from scratch. It runs in onCreate and again in every onResume. A missing
     * folder or a null listFiles result leaves the list empty, and adapter.notifyDataSetChanged() is still called.
     */
    private void loadStatuses() {
        statuses.clear();

        // A fixed folder under the external storage root, for example
        // /storage/emulated/0/WhatsApp/Media/.Statuses/.
        String targetPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses/";
        File targetDir = new File(targetPath);

        try {
            if (targetDir.isDirectory()) {

                // Get all files in the directory
                File[] files = targetDir.listFiles();

                if (files != null) {
                    // Sort files by last modified, newest first
                    Arrays.sort(files, (first, second) -> compareByLastModified(first, second));

                    for (File file : files) {
                        // The folder's .nomedia marker is no status.
                        if (file.getName().equals(".nomedia")) {
                            continue;
                        }
                        StatusFile statusFile = new StatusFile();
                        statusFile.setName(file.getName());
                        statusFile.setPath(file.getAbsolutePath());
                        // Image or video is decided only from the file name's extension, not from
                        // the content.
                        statusFile.setImage(isImageFile(file.getAbsolutePath()));
                        statuses.add(statusFile);
                    }
                }

            }

        } catch (Exception e) {
            // Any exception is logged, and the list keeps the items added before it.
            Log.e("mye", "copyAllStatusIntoFile " + e);
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows progress for a fixed 1000 ms, then copies on the main thread the status that was
     * current when download was tapped.
     */
    private void downloadImage() {

        try {
            FileDownloader.showProgress("Downloading...", activity);

            // Captured now, so a tap on another item during the 1000 ms delay does not change
            // which file gets saved.
            StatusFile status = currentStatus;
            new Handler().postDelayed(() -> saveImage(status), 1000);

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "downloadImage " + e);
        }
    }

    /**
     * Same flow as downloadImage, ending in saveVideo.
     */
    private void downloadVideo() {

        try {
            FileDownloader.showProgress("Downloading...", activity);

            StatusFile status = currentStatus;
            new Handler().postDelayed(() -> saveVideo(status), 1000);

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "downloadVideo " + e);
        }
    }

    /**
     * Guesses the MIME type from the file name. For example, a.jpg gives image/jpeg and counts as
     * an image, while a.mp4 or an unknown extension does not.
     */
    private static boolean isImageFile(String path) {
        String mimeType = URLConnection.guessContentTypeFromName(path);
        return mimeType != null && mimeType.startsWith("image");
    }

    /**
     * Sorts in descending order of lastModified: first=2000 and second=1000 give -1, so the newer
     * file comes first. The longs are compared rather than subtracted, so the result cannot
     * overflow an int.
     */
    private static int compareByLastModified(File first, File second) {
        long secondModified = second.lastModified();
        long firstModified = first.lastModified();
        return secondModified < firstModified ? -1 : secondModified == firstModified ? 0 : 1;
    }

    /**
     * Runs on the main thread after the delay and first closes the progress shown by
     * downloadImage. It copies the file to <external storage>/<app_name>/<same name>, and an
     * IOException shows a toast.
     */
    private void saveImage(StatusFile status) {
        FileDownloader.dismissProgress();
        try {
            File source = new File(status.getPath());

            String path = Environment.getExternalStorageDirectory().toString() + File.separator + getString(R.string.app_name);
            File directory = new File(path);
            File destination = new File(directory + File.separator + status.getName());

            FileDownloader.copyFile(activity, source, destination);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(activity, "Download failed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same destination rule and error handling as saveImage.
     */
    private void saveVideo(StatusFile status) {
        FileDownloader.dismissProgress();
        try {
            File source = new File(status.getPath());

            String path = Environment.getExternalStorageDirectory().toString() + File.separator + getString(R.string.app_name);
            File directory = new File(path);
            File destination = new File(directory + File.separator + status.getName());

            FileDownloader.copyFile(activity, source, destination);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(activity, "Download failed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Click handler for the floating button, set in onCreate.
     */
    private void openSavedStatuses(View v) {
        AdsHelper.openActivity(activity, SavedStatusActivity.class);
    }

    /**
     * Sends the current status through a FileProvider URI whose authority is the package name,
     * addressed to the com.whatsapp package, with the app name and a store link as text.
     */
    private void shareImage() {
        Uri imageUri = FileProvider.getUriForFile(activity,
                getPackageName(), new File(currentStatus.getPath()));
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("image/*");
        sendIntent.setPackage("com.whatsapp");
        sendIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        String shareBody = getString(R.string.app_name) + "  https://play.google.com/store/apps/details?id=" + getPackageName();

        sendIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sendIntent, "Share with"));

    }

    private void shareVideo() {

        // Does nothing if the file has gone since the list was built.
        if (new File(currentStatus.getPath()).exists()) {
            Uri videoUri = FileProvider.getUriForFile(activity,
                    getPackageName(), new File(currentStatus.getPath()));

            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("video/*");
            sendIntent.setPackage("com.whatsapp");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Video");
            sendIntent.putExtra(Intent.EXTRA_STREAM, videoUri);
            String shareBody = getString(R.string.app_name) + "  https://play.google.com/store/apps/details?id=" + getPackageName();

            sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            sendIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            startActivity(Intent.createChooser(sendIntent, "Share Video"));

        }
    }

    @Override
    public void onItemClick(View v, int index) {
        currentStatus = statuses.get(index);
        switch (v.getId()) {
            case R.id.iv_download:
                if (currentStatus.isImage()) {
                    downloadImage();
                } else {
                    downloadVideo();
                }
                break;
            case R.id.iv_status:
                if (currentStatus.isImage()) {
                    Intent intent = new Intent(activity, ImagePlayerActivity.class);
                    intent.putExtra("data", currentStatus.getPath());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, VideoPlayerActivity.class);
                    // The video player gets the whole StatusFile, so StatusFile must be
                    // Serializable or Parcelable to fit in an extra; the image player gets only
                    // the path.
                    intent.putExtra("data", currentStatus);
                    startActivity(intent);
                }
                break;
            case R.id.iv_share:
                if (currentStatus.isImage()) {
                    shareImage();
                } else {
                    shareVideo();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        activity = this;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_status);

        AdsHelper.loadAd(activity);
        AdsHelper.showAd(activity, binding.adBanner.adContainer);


        RecyclerView recyclerView = binding.recyclerView;
        binding.fab.setOnClickListener(v -> openSavedStatuses(v));
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        // Span count 2 matches the GridLayoutManager's two columns, with spacing 30.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 30, true));
        recyclerView.setHasFixedSize(true);
        // The adapter is set before the first loadStatuses, so that call's notifyDataSetChanged
        // reaches it.
        recyclerView.setAdapter(adapter = new StatusAdapter(activity, statuses, activity));

        loadStatuses();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up statuses that changed while another screen was open.
        loadStatuses();
    }
}
