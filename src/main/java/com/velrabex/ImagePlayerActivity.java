/*
 * Shows one image file, named by the intent's "data" extra. The toolbar menu offers download and
 * share, plus delete when the "delete" extra is true. Each menu choice stores its kind in
 * pendingAction and calls performPendingAction, which runs it at once when write-storage
 * permission is held or not needed, and otherwise requests the permission with code 152.
 * onRequestPermissionsResult then resumes the same stored action through onPermissionResult.
 * Sharing writes the bitmap decoded from the file as a PNG, and the bitmap is captured from the
 * image view when decoding gave null.
 */
package com.velrabex;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.velrabex.ads.AdsHelper;
import com.velrabex.binding.ImageViewerBinding;
import com.velrabex.decoration.ViewCapture;
import com.velrabex.whatscan.statussaver.storysaver.openchat.ultra.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

public class ImagePlayerActivity extends AppCompatActivity {

    ImageViewerBinding binding;
    ImagePlayerActivity activity;
    /**
     * Values stored in pendingAction. The default is a save, so a permission grant with no prior
     * menu choice would run a download.
     */
    private static final int SAVE_IMAGE_ACTION = 0;
    private static final int SHARE_IMAGE_ACTION = 1;
    private static final int DELETE_IMAGE_ACTION = 2;
    private static final int SCREEN_CAPTURE_ACTION = -1;

    /**
     * Kept across the permission round trip, so the action chosen before a request is the one run
     * once it is granted.
     */
    private int pendingAction = SAVE_IMAGE_ACTION;

    private String filePath = "";
    private Bitmap bitmap;


    /**
     * A toast appears only when the delete succeeds, but the activity finishes in every case,
     * including when the file is missing.
     */
    private void deleteImage() {

        File image = new File(filePath);

        if (image.exists()) {

            if (image.delete()) {
                Toast.makeText(activity, "Deleted Successfully.", Toast.LENGTH_SHORT).show();
            }
        }
        finish();
    }

    private void onPermissionResult(int[] grantResults) {
        // After a denial the request is made again with the same code, 152, unless the system will
        // no longer ask.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Only the first result is read because each request names a single permission. The
            // branches mirror those in performPendingAction.
            if (pendingAction == SCREEN_CAPTURE_ACTION) {

                bitmap = ViewCapture.getInstance().capture(binding.imageView);
            } else if (pendingAction == SAVE_IMAGE_ACTION) {
                downloadImage();
            } else if (pendingAction == SHARE_IMAGE_ACTION) {
                shareImage();
            } else if (pendingAction == DELETE_IMAGE_ACTION) {
                deleteImage();
            }
        } else if (grantResults[0] == PackageManager.PERMISSION_DENIED && ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 152);
        }
    }

    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        // Set before performPendingAction so that a permission request made there resumes as a
        // delete.
        pendingAction = DELETE_IMAGE_ACTION;
        performPendingAction();
    }

    private void onDownloadComplete() {
        FileDownloader.dismissProgress();
        Toast.makeText(activity, "Image Download Successfully..", Toast.LENGTH_SHORT).show();
    }

    private void downloadImage() {
        // The progress dialog and success toast are driven by a timer posted 1000 ms later, once
        // the copy has succeeded; a failed copy closes the dialog at once and says so.
        FileDownloader.showProgress("Downloading...", activity);

        try {

            // nextInt(9999) gives 0 to 9998, so a draw of 42 names the copy Status_42.jpg inside a
            // folder named after app_name at the root of external storage.
            int random = new Random().nextInt(9999);
            // The copy below reads the original file, not this bitmap. The bitmap is captured from
            // the view here only when decoding gave null.
            if (bitmap == null) {
                bitmap = ViewCapture.getInstance().capture(binding.imageView);
            }

            File source = new File(filePath);

            String destinationFilePath = Environment.getExternalStorageDirectory().toString() + File.separator + getString(R.string.app_name) + File.separator + "Status_" + random + ".jpg";
            FileDownloader.copyFile(activity
                    , source
                    , new File(destinationFilePath));
            // new Handler() binds to the looper of the calling thread, which is the main thread
            // for menu and permission callbacks, so the dismissal and toast run there.
            new Handler().postDelayed(() -> onDownloadComplete(), 1000L);
        } catch (Exception e) {
            e.printStackTrace();
            FileDownloader.dismissProgress();
            Toast.makeText(activity, "Download failed.", Toast.LENGTH_SHORT).show();
        }
    }

    private void shareImage() {
        if (bitmap == null) {
            bitmap = ViewCapture.getInstance().capture(binding.imageView);
        }
        // Every share overwrites the same blouse.png in the "Share Image " folder, trailing space
        // included, at the root of external storage.
        String shareFilePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        File shareDirectory = new File(shareFilePath + "/Share Image /");
        shareDirectory.mkdirs();
        File png = new File(shareDirectory, "blouse.png");

        try {

            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(this, "com.velrabex.whatscan.statussaver.storysaver.openchat.ultra", png);
            } else {
                uri = Uri.fromFile(png);
            }

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/png");
            // The URI is made before the file is written because it only names the path; the
            // chooser starts after the stream is closed. PNG is lossless, so the quality of 100
            // has no effect.
            FileOutputStream fileOutputStream = new FileOutputStream(png);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " -  https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(shareIntent, "Share Image"));

        } catch (Exception e) {
            // Failures are only printed; the user sees no message.
            e.printStackTrace();
        }
    }

    private void loadImageFromIntent() {

        // decodeFile returns null when the path cannot be decoded, which leaves the view empty and
        // bitmap null for the capture fallbacks.
        filePath = getIntent().getStringExtra("data");
        bitmap = BitmapFactory.decodeFile(filePath);
        binding.imageView.setImageBitmap(bitmap);
    }

    /**
     * Every menu action passes through here. On M and above without the permission it returns
     * right after the request, leaving the action in pendingAction for onPermissionResult.
     */
    public void performPendingAction() {

        //Below Marshmallow no runtime permission is needed
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (pendingAction == SCREEN_CAPTURE_ACTION) {
                bitmap = ViewCapture.getInstance().capture(binding.imageView);
            } else if (pendingAction == SAVE_IMAGE_ACTION) {
                downloadImage();
            } else if (pendingAction == SHARE_IMAGE_ACTION) {
                shareImage();
            } else if (pendingAction == DELETE_IMAGE_ACTION) {
                deleteImage();
            }
        } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 152);
            return;
        } else {
            //Permission is already granted
            if (pendingAction == SCREEN_CAPTURE_ACTION) {

                bitmap = ViewCapture.getInstance().capture(binding.imageView);
            } else if (pendingAction == SAVE_IMAGE_ACTION) {
                downloadImage();
            } else if (pendingAction == SHARE_IMAGE_ACTION) {
                shareImage();
            } else if (pendingAction == DELETE_IMAGE_ACTION) {
                deleteImage();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_image_player);
        setSupportActionBar(binding.toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        AdsHelper.loadMediumNativeAd(activity, binding.toolbarInclude.adContainer);
        loadImageFromIntent();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The delete item is visible only when the launching intent set "delete" to true.
        boolean isDelete = getIntent().getBooleanExtra("delete", false);
        menu.findItem(R.id.menu_delete).setVisible(isDelete);
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_image_player, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.menu_delete) {
            // Tapping outside cannot dismiss the dialog. "No" just closes it; "yes" goes through
            // onDeleteConfirmed.
            new AlertDialog.Builder(activity)
                    .setMessage("Do you want to delete this image?")
                    .setPositiveButton(android.R.string.yes, (dialog, which) -> onDeleteConfirmed(dialog, which))
                    .setCancelable(false)
                    .setNegativeButton(android.R.string.no, null)
                    .show();

        } else if (id == R.id.menu_download) {
            pendingAction = SAVE_IMAGE_ACTION;
            performPendingAction();
        } else if (id == R.id.menu_share) {
            pendingAction = SHARE_IMAGE_ACTION;
            performPendingAction();
        }
        // Every branch ends by returning the superclass result instead of true.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes, and an empty result array such as an interrupted request produces,
        // are ignored.
        if (grantResults.length > 0 && requestCode == 152) {
            onPermissionResult(grantResults);
        }
    }
}
