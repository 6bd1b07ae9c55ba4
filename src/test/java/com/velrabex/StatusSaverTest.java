/*
 * Drives the status grid and saved-status screens under Robolectric against files written into
 * emulated external storage. Each test wipes storage first and writes fixture files with chosen
 * timestamps through write. It then starts an activity and forces a layout through grid so that
 * view holders exist. Finally it clicks views inside items and inspects dialogs, started intents,
 * toasts and the files left on disk. ViewerTest reuses the static helpers, so their behaviour is
 * relied on there too.
 */
package com.velrabex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrabex.decoration.GridSpacingItemDecoration;
import com.velrabex.model.StatusFile;
import com.velrabex.whatscan.statussaver.storysaver.openchat.ultra.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Comparator;
import java.util.Map;
import java.util.stream.Stream;

@RunWith(RobolectricTestRunner.class)
public class StatusSaverTest {
    /**
     * Used as the FileProvider authority when rebuilding the content URI that a share must carry.
     */
    static final String PKG = "com.velrabex.whatscan.statussaver.storysaver.openchat.ultra";
    /**
     * Relative to the external storage root; write and the status screen both resolve it from
     * there.
     */
    static final String STATUSES = "WhatsApp/Media/.Statuses";

    @Before
    public void before() throws Exception {
        freshStorage();
    }

    // Robolectric may hand a later test the same external dir, while FileProvider's static root cache outlives it.
    static void freshStorage() throws Exception {
        Path root = Environment.getExternalStorageDirectory().toPath();
        try (Stream<Path> paths = Files.walk(root)) {
            // Reverse order puts each path after its children, so files go before their
            // directories and every directory is empty when deleted. The root itself is filtered
            // out and stays.
            paths.filter(p -> !p.equals(root)).sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
        // Reflection is needed because the field is not accessible; clearing it forces the next
        // getUriForFile to rebuild its roots against the current storage directory.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * The saved folder is named after the app_name string, so the folder follows that resource.
     */
    static String saved() {
        return RuntimeEnvironment.getApplication().getString(R.string.app_name);
    }

    /**
     * Builds files whose content matches their extension: a real 6 by 4 PNG, or a fixed short byte
     * sequence for any other name. time orders the files: it is multiplied by a million into epoch
     * milliseconds, so time 1 gives 1,000,000 ms and time 3 gives 3,000,000 ms, and a larger time
     * means newer.
     */
    static File write(String dir, String name, long time) throws IOException {
        File f = new File(Environment.getExternalStorageDirectory(), dir + "/" + name);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            if (name.endsWith(".png")) Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            else out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        }
        f.setLastModified(time * 1000_000L);
        return f;
    }

    /**
     * Advances the main looper's clock, running every posted task due within that span; idle(0)
     * runs only what is due now.
     */
    static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Measuring and laying out at a fixed 1080 by 1920 makes the RecyclerView bind view holders;
     * without it findViewHolderForAdapterPosition finds nothing. The leading idle lets posted work
     * run first.
     */
    static RecyclerView grid(Activity a) {
        idle(0);
        RecyclerView rv = a.findViewById(R.id.recycler_view_status);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    /**
     * Throws NullPointerException when the position has no bound holder, for example one outside
     * the laid-out area.
     */
    static View item(Activity a, int position, int id) {
        return grid(a).findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    static void click(Activity a, int position, int id) {
        assertTrue(item(a, position, id).performClick());
    }

    /**
     * Consumes the next started activity, so each call checks exactly one share. The chooser must
     * wrap an ACTION_SEND whose stream equals the content URI FileProvider gives for file under
     * PKG; a null type skips the type check.
     */
    static Intent sent(Activity a, String type, File file) {
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        if (type != null) assertEquals(type, send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), PKG, file), uri);
        return send;
    }

    static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /**
     * Confirms the latest dialog through its positive button, then runs what the click posted.
     */
    static void yes() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
    }

    @Test
    public void statusGridShowsNewestFirstWithVideoBadge() throws IOException {
        // Timestamps 1, 3, 2 make the newest-first order z.mp4, m.png, a.png, so position 0 is the
        // video and position 1 is m.png.
        write(STATUSES, "a.png", 1);
        write(STATUSES, "z.mp4", 3);
        write(STATUSES, "m.png", 2);
        // .nomedia sits in the folder but must not be counted, which leaves three items.
        assertTrue(new File(Environment.getExternalStorageDirectory(), STATUSES + "/.nomedia").createNewFile());
        StatusActivity a = start(StatusActivity.class);
        RecyclerView rv = grid(a);
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        assertTrue(rv.getItemDecorationAt(0) instanceof GridSpacingItemDecoration);
        assertEquals(View.VISIBLE, item(a, 0, R.id.iv_video_icon).getVisibility());
        assertEquals(View.GONE, item(a, 1, R.id.iv_video_icon).getVisibility());
        click(a, 1, R.id.iv_status);
        // The image viewer gets the path as a string extra.
        assertTrue(shadowOf(a).getNextStartedActivity().getStringExtra("data").endsWith("/m.png"));
    }

    @Test
    public void missingFoldersLeaveGridsEmpty() {
        // Neither folder exists after freshStorage; both screens must start and show nothing.
        assertEquals(0, grid(start(StatusActivity.class)).getAdapter().getItemCount());
        assertEquals(0, grid(start(SavedStatusActivity.class)).getAdapter().getItemCount());
    }

    @Test
    public void downloadShowsProgressThenSavesImageAndVideo() throws IOException {
        // v.mp4 is newer, so loop index 0 is the video and index 1 the image.
        File video = write(STATUSES, "v.mp4", 2);
        File image = write(STATUSES, "i.png", 1);
        StatusActivity a = start(StatusActivity.class);
        for (int i = 0; i < 2; i++) {
            File source = i == 0 ? video : image;
            click(a, i, R.id.iv_download);
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing());
            File copy = new File(Environment.getExternalStorageDirectory(), saved() + "/" + source.getName());
            // The copy appears only after the posted work runs, which idle(1) advances past.
            assertFalse(copy.exists());
            idle(1);
            assertFalse(progress.isShowing());
            assertArrayEquals(Files.readAllBytes(source.toPath()), Files.readAllBytes(copy.toPath()));
        }
    }

    @Test
    public void shareStartsWhatsappChooserWithContentUri() throws IOException {
        File video = write(STATUSES, "v.mp4", 2);
        File image = write(STATUSES, "i.png", 1);
        StatusActivity a = start(StatusActivity.class);
        click(a, 0, R.id.iv_share);
        assertEquals("com.whatsapp", sent(a, "video/*", video).getPackage());
        click(a, 1, R.id.iv_share);
        assertEquals("com.whatsapp", sent(a, "image/*", image).getPackage());
    }

    @Test
    public void shareOfVanishedVideoStartsNothing() throws IOException {
        File video = write(STATUSES, "v.mp4", 1);
        StatusActivity a = start(StatusActivity.class);
        // The file vanishes after the list was built, so the item still exists but share must
        // start nothing.
        assertTrue(video.delete());
        click(a, 0, R.id.iv_share);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void tapOpensImageViewerWithPathAndVideoViewerWithStatus() throws IOException {
        File video = write(STATUSES, "v.mp4", 2);
        File image = write(STATUSES, "i.png", 1);
        StatusActivity a = start(StatusActivity.class);
        // Videos travel as a serialized StatusFile carrying path and name; images travel as a
        // plain path string.
        click(a, 0, R.id.iv_status);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        StatusFile status = (StatusFile) intent.getSerializableExtra("data");
        assertEquals(video.getAbsolutePath(), status.getPath());
        assertEquals("v.mp4", status.getName());
        click(a, 1, R.id.iv_status);
        intent = shadowOf(a).getNextStartedActivity();
        assertEquals(ImagePlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(image.getAbsolutePath(), intent.getStringExtra("data"));
    }

    @Test
    public void fabOpensSavedStatusesNewestFirst() throws IOException {
        write(saved(), "old.png", 1);
        // new.mp4 is newer, so it takes position 0 with the video badge.
        write(saved(), "new.mp4", 2);
        StatusActivity a = start(StatusActivity.class);
        a.findViewById(R.id.fabSavedStatus).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(SavedStatusActivity.class.getName(), intent.getComponent().getClassName());
        SavedStatusActivity s = Robolectric.buildActivity(SavedStatusActivity.class, intent).setup().get();
        assertEquals(2, grid(s).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, item(s, 0, R.id.iv_video_icon).getVisibility());
        assertEquals(View.GONE, item(s, 1, R.id.iv_video_icon).getVisibility());
    }

    @Test
    public void savedDeleteAsksAndYesRemovesFileAndEntry() throws IOException {
        File keep = write(saved(), "keep.png", 2);
        File gone = write(saved(), "gone.png", 1);
        SavedStatusActivity s = start(SavedStatusActivity.class);
        // Cancelling through the negative button leaves the file in place.
        click(s, 0, R.id.iv_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(keep.exists());
        // Position 1 is gone.png, the older file; yes deletes it and drops its row, leaving
        // keep.png at position 0.
        click(s, 1, R.id.iv_delete);
        yes();
        assertFalse(gone.exists());
        assertTrue(keep.exists());
        assertEquals(1, grid(s).getAdapter().getItemCount());
        click(s, 0, R.id.iv_status);
        assertEquals(keep.getAbsolutePath(), shadowOf(s).getNextStartedActivity().getStringExtra("data"));
    }

    @Test
    public void savedShareAndViewWorkWithDeleteSet() throws IOException {
        File video = write(saved(), "v.mp4", 2);
        File image = write(saved(), "i.png", 1);
        SavedStatusActivity s = start(SavedStatusActivity.class);
        click(s, 0, R.id.iv_share);
        assertEquals("com.whatsapp", sent(s, "video/*", video).getPackage());
        click(s, 1, R.id.iv_share);
        assertEquals("com.whatsapp", sent(s, "image/*", image).getPackage());
        click(s, 0, R.id.iv_status);
        Intent intent = shadowOf(s).getNextStartedActivity();
        assertEquals(video.getAbsolutePath(), ((StatusFile) intent.getSerializableExtra("data")).getPath());
        // From the saved screen both viewers receive delete=true, which ViewerTest shows makes the
        // delete item visible.
        assertTrue(intent.getBooleanExtra("delete", false));
        click(s, 1, R.id.iv_status);
        intent = shadowOf(s).getNextStartedActivity();
        assertEquals(image.getAbsolutePath(), intent.getStringExtra("data"));
        assertTrue(intent.getBooleanExtra("delete", false));
    }

    @Test
    public void savedListDropsFileDeletedElsewhereOnResume() throws IOException {
        File image = write(saved(), "i.png", 1);
        ActivityController<SavedStatusActivity> c = Robolectric.buildActivity(SavedStatusActivity.class).setup();
        assertEquals(1, grid(c.get()).getAdapter().getItemCount());
        assertTrue(image.delete());
        // Pausing and resuming must reread the folder, so the deleted file's row disappears.
        c.pause().resume();
        assertEquals(0, grid(c.get()).getAdapter().getItemCount());
    }

    @Test
    public void savedUpArrowClosesScreen() {
        SavedStatusActivity s = start(SavedStatusActivity.class);
        // The home item acts as the up arrow and finishes the activity.
        s.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(s.isFinishing());
    }
}
