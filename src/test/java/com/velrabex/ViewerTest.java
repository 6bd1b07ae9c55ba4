/*
 * Exercises the image and video viewer screens on files written with StatusSaverTest's helpers.
 * Those helpers supply fresh storage, fixture files, looper idling, share checks and dialog
 * confirmation. open builds the same extras the grid screens send, so each test starts a viewer
 * directly and drives its toolbar menu: download, share and delete, with and without the
 * write-storage permission.
 */
package com.velrabex;

import static com.velrabex.StatusSaverTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.velrabex.model.StatusFile;
import com.velrabex.whatscan.statussaver.storysaver.openchat.ultra.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import cn.jzvd.JzvdStd;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest {
    static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    @Before
    public void before() throws Exception {
        freshStorage();
    }

    /**
     * Granting on the application makes every later permission check in the activity pass.
     */
    static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
    }

    /**
     * A .png name selects the image viewer with a path string; any other name selects the video
     * player with a StatusFile. The delete extra is put only when true, so its absence is what the
     * false case tests.
     */
    static Activity open(File file, boolean delete) {
        boolean image = file.getName().endsWith(".png");
        Class<? extends Activity> type = image ? ImagePlayerActivity.class : VideoPlayerActivity.class;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        if (image) {
            intent.putExtra("data", file.getAbsolutePath());
        } else {
            StatusFile status = new StatusFile();
            status.setName(file.getName());
            status.setPath(file.getAbsolutePath());
            intent.putExtra("data", status);
        }
        if (delete) intent.putExtra("delete", true);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static File[] savedFiles() {
        // listFiles returns null while the saved folder does not exist, which the permission test
        // relies on.
        return new File(Environment.getExternalStorageDirectory(), saved()).listFiles();
    }

    @Test
    public void imageViewerShowsImageAtPath() throws Exception {
        // 6 by 4 is the size write gives every PNG, so this proves the viewer decoded the file at
        // the path.
        ImageView view = open(write(STATUSES, "i.png", 1), false).findViewById(R.id.iv_image);
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(6, shown.getWidth());
        assertEquals(4, shown.getHeight());
    }

    @Test
    public void videoPlayerHoldsStatusPathAndName() throws Exception {
        File video = write(STATUSES, "v.mp4", 1);
        JzvdStd player = open(video, false).findViewById(R.id.videoPlayer);
        assertEquals(video.getAbsolutePath(), player.jzDataSource.getCurrentUrl());
        assertEquals("v.mp4", player.jzDataSource.title);
    }

    @Test
    public void downloadShowsProgressCopiesAndToasts() throws Exception {
        grant();
        File image = write(STATUSES, "i.png", 1);
        File video = write(STATUSES, "v.mp4", 1);
        for (File source : new File[]{image, video}) {
            // Each pass opens a new viewer, so getLatestDialog refers to that viewer's progress
            // dialog.
            shadowOf(open(source, false)).clickMenuItem(R.id.menu_download);
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing());
            idle(1);
            assertFalse(progress.isShowing());
            assertEquals(source == image ? "Image Download Successfully.." : "Video Download Successfully..", ShadowToast.getTextOfLatestToast());
        }
        File[] copies = savedFiles();
        assertEquals(2, copies.length);
        for (File copy : copies) {
            boolean isVideo = copy.getName().equals("v.mp4");
            // The image copy is renamed Status_ plus digits with a .jpg extension yet keeps the
            // PNG bytes; the video keeps its name.
            assertTrue(isVideo || copy.getName().matches("Status_\\d+\\.jpg"));
            assertArrayEquals(Files.readAllBytes((isVideo ? video : image).toPath()), Files.readAllBytes(copy.toPath()));
        }
    }

    @Test
    public void failedDownloadSaysSoInsteadOfSuccess() {
        grant();
        for (String name : new String[]{"gone.png", "gone.mp4"}) {
            // Neither file is ever written, so the copy fails: no progress dialog stays up and the
            // failure toast replaces the success one.
            shadowOf(open(new File(Environment.getExternalStorageDirectory(), name), false)).clickMenuItem(R.id.menu_download);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            idle(1);
            assertEquals("Download failed.", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void shareStartsChooserWithContentUri() throws Exception {
        grant();
        Activity a = open(write(STATUSES, "i.png", 1), false);
        shadowOf(a).clickMenuItem(R.id.menu_share);
        // Image share writes a fresh PNG to a fixed path, whose folder name ends in a space, and
        // shares that copy. Decoding it to width 6 checks its content.
        File png = new File(Environment.getExternalStorageDirectory(), "Share Image /blouse.png");
        assertEquals(6, BitmapFactory.decodeFile(png.getPath()).getWidth());
        sent(a, "image/png", png);
        File video = write(STATUSES, "v.mp4", 1);
        a = open(video, false);
        shadowOf(a).clickMenuItem(R.id.menu_share);
        // Video share sends the original status file itself.
        sent(a, "video/*", video);
    }

    @Test
    public void deleteShownOnlyWithExtraAsksRemovesAndFinishes() throws Exception {
        grant();
        for (File file : new File[]{write(STATUSES, "i.png", 1), write(STATUSES, "v.mp4", 1)}) {
            Toolbar toolbar = open(file, false).findViewById(R.id.toolbar);
            // Without the delete extra the menu item exists but is hidden.
            assertFalse(toolbar.getMenu().findItem(R.id.menu_delete).isVisible());
            Activity a = open(file, true);
            toolbar = a.findViewById(R.id.toolbar);
            assertTrue(toolbar.getMenu().findItem(R.id.menu_delete).isVisible());
            shadowOf(a).clickMenuItem(R.id.menu_delete);
            // The file survives until the confirmation dialog is accepted.
            assertTrue(file.exists());
            yes();
            assertFalse(file.exists());
            assertTrue(a.isFinishing());
        }
    }

    @Test
    public void actionWithoutPermissionAsksThenRunsOnceGranted() throws Exception {
        Activity image = open(write(STATUSES, "i.png", 1), false);
        Activity video = open(write(STATUSES, "v.mp4", 1), false);
        for (Activity a : new Activity[]{image, video}) {
            shadowOf(a).clickMenuItem(R.id.menu_download);
            ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
            // Both viewers ask with request code 152 for the write permission alone.
            assertEquals(152, request.requestCode);
            assertArrayEquals(new String[]{WRITE}, request.requestedPermissions);
        }
        // Nothing was saved while the permission was missing, so the saved folder was never
        // created.
        assertNull(savedFiles());
        grant();
        for (Activity a : new Activity[]{image, video}) {
            // Feeding the granted result back runs the pending download without a second tap, one
            // copy per viewer.
            a.onRequestPermissionsResult(152, new String[]{WRITE}, new int[]{PackageManager.PERMISSION_GRANTED});
        }
        assertEquals(2, savedFiles().length);
    }

    @Test
    public void deniedImageActionAsksAgainOnlyWhileSystemStillAsks() throws Exception {
        Activity a = open(write(STATUSES, "i.png", 1), false);
        int[] denied = {PackageManager.PERMISSION_DENIED};
        // With the rationale flag false, a denial is treated as final and no new request is made.
        a.onRequestPermissionsResult(152, new String[]{WRITE}, denied);
        assertNull(shadowOf(a).getLastRequestedPermission());
        // Once the system reports it would show a rationale, the same denial triggers a fresh
        // request with code 152.
        shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        a.onRequestPermissionsResult(152, new String[]{WRITE}, denied);
        assertEquals(152, shadowOf(a).getLastRequestedPermission().requestCode);
    }
}
