/*
 * onCreate reads the StatusFile, hands its path and name to the player and loads a native ad under
 * the video. Each menu choice goes through performAction, which records the action and checks the
 * storage permission. When the permission is held, it runs download, share or delete. When it is
 * not, the request is made, and onRequestPermissionsResult later replays the recorded action.
 * Leaving the screen releases every player.
 */
package com.velrabex;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.velrabex.ads.AdsHelper;
import com.velrabex.binding.VideoBaseBinding;
import com.velrabex.model.StatusFile;
import com.velrabex.whatscan.statussaver.storysaver.openchat.ultra.R;

import java.io.File;
import java.io.IOException;

import cn.jzvd.Jzvd;

/**
 * Plays the StatusFile passed in "data" and offers download, share and, with "delete" set,
 * delete. Each action needs the storage permission; without it the request (code 152) is made and
 * the action runs once it is granted.
 */
public class VideoPlayerActivity extends AppCompatActivity {

    VideoBaseBinding binding;
    /**
     * A reference to this activity, passed to the helpers and dialogs that need an Activity.
     */
    VideoPlayerActivity activity;
    private StatusFile statusFile;
    /**
     * The menu item id of the action waiting for the permission.
     */
    private int pendingAction;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_player);
        setSupportActionBar(binding.toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        AdsHelper.loadMediumNativeAd(activity, binding.adBanner.adContainer);
        // The caller must put a StatusFile under "data", because getPath is called on it on the
        // next line.
        statusFile = (StatusFile) getIntent().getSerializableExtra("data");
        binding.videoPlayer.setUp(statusFile.getPath(), statusFile.getName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and frees all players when the screen leaves the foreground, so playback doesn't
        // go on behind other screens.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // A full-screen player goes back to its place on the screen first.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    private void performAction(int action) {
        // The action is stored before the permission check so that onRequestPermissionsResult can
        // replay the same action after a grant.
        pendingAction = action;
        // checkStoragePermission has already sent the request when it returns false; the action
        // stays pending until the answer arrives.
        if (!PermissionBaseActivity.checkStoragePermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, 152)) {
            return;
        }
        if (action == R.id.menu_download) {
            downloadVideo();
        } else if (action == R.id.menu_share) {
            shareVideo();
        } else if (action == R.id.menu_delete) {
            deleteVideo();
        }
    }

    private void onDownloadComplete() {
        FileDownloader.dismissProgress();
        Toast.makeText(activity, "Video Download Successfully..", Toast.LENGTH_SHORT).show();
    }

    private void downloadVideo() {
        FileDownloader.showProgress("Downloading...", activity);
        // The destination is the external storage root, then a folder named by app_name, then the
        // status's own name; for example, a status named a.mp4 lands at <root>/<app_name>/a.mp4.
        // copyFile creates the folder when it is missing.
        String destinationFilePath = Environment.getExternalStorageDirectory().toString() + File.separator + getString(R.string.app_name) + File.separator + statusFile.getName();
        try {
            FileDownloader.copyFile(activity, new File(statusFile.getPath()), new File(destinationFilePath));
            // The copy finishes synchronously above; the dialog is dismissed and the success toast
            // shown one second later.
            new Handler().postDelayed(() -> onDownloadComplete(), 1000L);
        } catch (IOException e) {
            e.printStackTrace();
            // On failure the dialog closes at once instead of after the delay.
            FileDownloader.dismissProgress();
            Toast.makeText(activity, "Download failed.", Toast.LENGTH_SHORT).show();
        }
    }

    private void shareVideo() {
        // The package name serves as the provider authority; getUriForFile throws if no
        // FileProvider with that authority covers the file's path.
        Uri uri = FileProvider.getUriForFile(activity, getPackageName(), new File(statusFile.getPath()));
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("video/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " -  https://play.google.com/store/apps/details?id=" + getPackageName());
        // Lets the receiving app read the content URI, which it could not open otherwise.
        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, "Share Video"));
    }

    private void deleteVideo() {
        File video = new File(statusFile.getPath());
        // delete runs only for a file that exists, and the screen closes whether or not the
        // deletion succeeded.
        if (video.exists() && video.delete()) {
            Toast.makeText(activity, "Deleted Successfully.", Toast.LENGTH_SHORT).show();
        }
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_image_player, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Delete is shown only when the caller set the "delete" extra to true; when the extra is
        // missing it defaults to false and stays hidden.
        menu.findItem(R.id.menu_delete).setVisible(getIntent().getBooleanExtra("delete", false));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.menu_delete) {
            // Delete asks for confirmation first; only the positive button reaches performAction,
            // and "no" just closes the dialog.
            new AlertDialog.Builder(activity)
                    .setMessage("Do you want to delete this video?")
                    .setPositiveButton(android.R.string.yes, (dialog, which) -> performAction(R.id.menu_delete))
                    .setCancelable(false)
                    .setNegativeButton(android.R.string.no, null)
                    .show();
        } else if (id == R.id.menu_download || id == R.id.menu_share) {
            performAction(id);
        }
        // Even items handled above still return the superclass's result.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked because the request named a single permission; a denial
        // leaves the pending action unperformed.
        if (requestCode == 152 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            performAction(pendingAction);
        }
    }
}
