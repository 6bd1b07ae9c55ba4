/*
 * Lists the files in a folder named after the app at the external storage root as a two-column
 * grid, newest first, and handles taps on each item. A tap can delete the file after confirmation,
 * share it to one fixed app package, or open it in an image or video viewer. statuses is the list
 * the adapter displays, and loadStatuses clears and refills it in place, then notifies the
 * adapter. The list is reloaded at setup and on every resume, so changes made in the viewers show
 * up. onItemClick sets currentStatus, which the share and delete helpers then read.
 */
package com.velrabex;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrabex.ads.AdsHelper;
import com.velrabex.adapter.SavedStatusAdapter;
import com.velrabex.binding.StatusListBinding;
import com.velrabex.decoration.GridSpacingItemDecoration;
import com.velrabex.model.StatusFile;
import com.velrabex.whatscan.statussaver.storysaver.openchat.ultra.R;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;

public class SavedStatusActivity extends AppCompatActivity implements SavedStatusAdapter.SavedStatusClickListener {
    /**
     * The adapter holds this same list, so it is refilled in place rather than replaced.
     */
    private final ArrayList<StatusFile> statuses = new ArrayList<>();
    private SavedStatusAdapter adapter;
    private SavedStatusActivity activity;
    private StatusListBinding binding;
    /**
     * Set by onItemClick before any share or delete helper runs. Those helpers read the file path
     * from here rather than from a position.
     */
    private StatusFile currentStatus;

    public static boolean isImageFile(String path) {
        // The MIME type is guessed from the file extension alone. For example, a.jpg gives
        // image/jpeg and counts as an image, a.mp4 gives video/mp4 and does not, and an unknown
        // extension gives null and also counts as not an image.
        String mimeType = URLConnection.guessContentTypeFromName(path);
        return mimeType != null && mimeType.startsWith("image");
    }

    // Orders files so that the most recently modified come first.
    static int compareByLastModified(File file, File other) {
        long otherModified = other.lastModified();
        long fileModified = file.lastModified();
        // Worked example: if file was modified at 200 and other at 100, otherModified is smaller,
        // so the result is -1 and file sorts first.
        return otherModified < fileModified ? -1 : otherModified == fileModified ? 0 : 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_saved_status);
        AdsHelper.loadMediumNativeAd(activity, binding.adBinding.adContainer);
        setupRecyclerView();
    }

    /**
     * Positive-button callback of the delete dialog. The toast appears only when the file is
     * actually deleted.
     */
    private void deleteStatus(int position, DialogInterface dialog, int which) {
        File file = new File(currentStatus.getPath());
        if (file.exists()) {
            if (file.delete()) {
                Toast.makeText(activity, "Deleted Successfully.", Toast.LENGTH_SHORT).show();
            }
        }
        // The row at position leaves the list in either case. The next loadStatuses re-reads the
        // folder.
        statuses.remove(position);
        adapter.notifyDataSetChanged();
    }

    private void shareImage() {
        // Uses the package name as the FileProvider authority to build a content URI for the
        // image.
        Uri uri = FileProvider.getUriForFile(activity, getPackageName(), new File(currentStatus.getPath()));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        // Restricts the share to one target package, and the chooser is built around that intent.
        intent.setPackage("com.whatsapp");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + "  https://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(intent, "Share with"));
    }

    private void shareVideo() {
        File file = new File(currentStatus.getPath());
        // If the file no longer exists, nothing is shared and the tap has no visible effect.
        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("video/*");
            intent.setPackage("com.whatsapp");
            intent.putExtra(Intent.EXTRA_SUBJECT, "Video");
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, getPackageName(), file));
            intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + "  https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(intent, "Share Video"));
        }
    }

    private void setupRecyclerView() {
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        RecyclerView recyclerView = binding.recyclerView;
        // Two columns, matching the span count of 2 passed to the spacing decoration on the next
        // line.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 30, true));
        recyclerView.setHasFixedSize(true);
        adapter = new SavedStatusAdapter(this, statuses, this);
        recyclerView.setAdapter(adapter);
        // The adapter is already attached at this point, so the notify at the end of loadStatuses
        // reaches it.
        loadStatuses();
    }

    public void loadStatuses() {
        statuses.clear();
        // Path is the external storage root, then a folder named R.string.app_name, then a
        // trailing separator.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + getString(R.string.app_name) + File.separator;
        File directory = new File(path);
        try {
            if (directory.isDirectory()) {
                // listFiles returns null when the folder cannot be read. Sorting that null throws,
                // which lands in the catch and leaves the list empty.
                File[] statusFiles = directory.listFiles();
                // Sorted newest first by compareByLastModified before the list is built.
                Arrays.sort(statusFiles, SavedStatusActivity::compareByLastModified);
                for (File file : statusFiles) {
                    StatusFile statusFile = new StatusFile();
                    statusFile.setName(file.getName());
                    statusFile.setPath(file.getAbsolutePath());
                    // Whether the item opens the image viewer or the video viewer depends only on
                    // the file name.
                    statusFile.setImage(isImageFile(file.getAbsolutePath()));
                    statuses.add(statusFile);
                }
            }
        } catch (Exception e) {
            // A failure is only logged, and the list keeps whatever entries were added before it.
            Log.e("mye", "copyAllStatusIntoFile " + e);
        }
        // loadStatuses is public, and this guard skips the notify if it runs before
        // setupRecyclerView has created the adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The clicked view's id selects the action. The image viewer receives only the path, while
        // the video viewer receives the whole StatusFile, and both get delete set to true.
        currentStatus = statuses.get(position);
        switch (view.getId()) {
            case R.id.iv_delete:
                new AlertDialog.Builder(activity).setMessage("Do you really want to delete?")
                        .setPositiveButton(android.R.string.yes, (dialog, which) -> deleteStatus(position, dialog, which))
                        .setCancelable(false).setNegativeButton(android.R.string.no, null).show();
                break;
            case R.id.iv_share:
                if (currentStatus.isImage()) {
                    shareImage();
                } else {
                    shareVideo();
                }
                break;
            case R.id.iv_status:
                if (currentStatus.isImage()) {
                    Intent intent = new Intent(activity, ImagePlayerActivity.class);
                    intent.putExtra("data", currentStatus.getPath());
                    intent.putExtra("delete", true);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, VideoPlayerActivity.class);
                    intent.putExtra("data", currentStatus);
                    intent.putExtra("delete", true);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Finishes the screen on the toolbar up arrow, and the event still passes to super.
            finish();

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume so files deleted or added while away appear in the grid.
        loadStatuses();
    }
}
