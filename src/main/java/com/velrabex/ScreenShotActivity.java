/*
 * Shows a screenshot that was just saved. On create it plays a shutter sound, goes full screen,
 * decodes the file named by the screen_shot_path extra into the image view with a zoom animation,
 * and asks the media scanner to index the file. The tap-to-open and share actions work on that
 * same imageFile, while the folder action opens the screenshot folder.
 */
package com.velrabex;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.velrabex.ads.AdsHelper;
import com.velrabex.binding.ImageViewBaseBinding;
import com.velrabex.whatscan.statussaver.storysaver.openchat.ultra.R;

import java.io.File;

public class ScreenShotActivity extends AppCompatActivity {

    ScreenShotActivity activity;
    /**
     * Set from the screen_shot_path extra in initView, and stays null when the extra is absent.
     */
    File imageFile;

    ImageViewBaseBinding binding;


    private void initView() {
//      soundPlay
        MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.screenshot);
        // Releases the player after one play, so it is not held after the sound ends.
        mp.setOnCompletionListener(MediaPlayer::release);
        mp.start();


        // Hide top bar
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // ScanActivity.takeScreenshot puts the path under this key.
        if (getIntent().hasExtra("screen_shot_path")) {
            String path = getIntent().getStringExtra("screen_shot_path");

            imageFile = new File(path);
            // decodeFile returns null for a file that cannot be decoded, which leaves the image
            // view empty.
            Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
            binding.imageView.setImageBitmap(bitmap);


            //apply animation

            Animation animZoomIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
            Animation animZoomOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);

            // false means each animation keeps its own interpolator; both start together unless
            // their resources set a start offset.
            AnimationSet animation = new AnimationSet(false);
            animation.addAnimation(animZoomIn);
            animation.addAnimation(animZoomOut);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The hint appears once, after the whole set has finished.
                    PrefHelper.showTouchHint(getApplicationContext(), getString(R.string.open_image));
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            binding.imageView.startAnimation(animation);

        }

        binding.imageView.setOnClickListener(v -> openInViewer(v));
        scanMediaFile(imageFile);
    }

    /**
     * From N on, a FileProvider content URI whose authority is the package name is used, since a
     * file URI may not be passed to another app there. The read-permission flag lets the viewer
     * open it.
     */
    private void openInViewer(View v) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(ScreenShotActivity.this,
                    ScreenShotActivity.this.getApplicationContext()
                            .getPackageName(), imageFile);
        } else {
            uri = Uri.fromFile(imageFile);
        }
        intent.setDataAndType(uri, "image/*");
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    /**
     * From KitKat on, asks the scanner to index just this file; older versions get a mounted
     * broadcast for the whole external storage root.
     */
    public void scanMediaFile(File photo) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(Uri.fromFile(photo));
            sendBroadcast(mediaScanIntent);
            return;
        }
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
    }

    /**
     * Public, with a View parameter, in the form a layout onClick attribute calls; goes back with
     * a slide transition.
     */
    public void back(View view) {
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.comming_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        activity = this;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_screen_shot);
        AdsHelper.showAd(activity, binding.adBanner.adContainer);
        // Runs after the binding is set, since initView uses binding.imageView.
        initView();
    }

    public void openFileInLocation(View view) {
        // The same screenshot folder that ScanActivity.saveBitmap writes into.
        File file = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + getString(R.string.app_name), "screenshot");

        Intent intent = new Intent();
        // A plain path URI typed resource/folder, with no action set on the Intent.
        intent.setDataAndType(Uri.parse(file.getPath()), "resource/folder");

        startActivity(intent);
    }

    /**
     * Shares imageFile through a chooser, with a store link as text; the URI is built the same way
     * as in openInViewer.
     */
    public void shareImage(View view) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);

        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(ScreenShotActivity.this,
                    ScreenShotActivity.this.getApplicationContext()
                            .getPackageName(), imageFile);
        } else {
            uri = Uri.fromFile(imageFile);
        }

        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getPackageName());
        intent.putExtra(Intent.EXTRA_STREAM, uri);

        startActivity(Intent.createChooser(intent, getString(R.string.share_image)));
    }


}
