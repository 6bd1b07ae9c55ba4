/*
 * Holds one shared progress dialog that callers open with showProgress and close with
 * dismissProgress, and copies a file's bytes to a new location. Only the most recent dialog is
 * tracked in the static field, so each showProgress must be paired with a dismissProgress. The
 * copy runs on the calling thread and returns only when every byte is written.
 */
package com.velrabex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies status files into the app's folder, with the progress dialog the screens show meanwhile.
 */
public class FileDownloader {

    /**
     * The dialog currently on screen, or null once it has been dismissed.
     */
    private static ProgressDialog progressDialog;

    public static void showProgress(String message, Activity activity) {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(message);
        // Not cancelable, so back can't close it and only dismissProgress removes it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Clearing the field makes a second dismissProgress call do nothing.
            progressDialog = null;
        }
    }

    /**
     * Copies the bytes of source into destination, creating the destination's folder when it is
     * missing. Throws IOException when the folder can't be made or the copy fails.
     */
    public static void copyFile(Context context, File source, File destination) throws IOException {
        File directory = destination.getParentFile();
        // isDirectory is tested first so that an existing folder skips mkdirs, which returns false
        // when there is nothing to create.
        if (directory != null && !directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("Cannot create " + directory);
        }
        // try-with-resources closes both streams even when a read or write throws.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(destination)) {
            byte[] buffer = new byte[8192];
            int count;
            // read returns -1 at end of file, which ends the loop; writing only count bytes keeps
            // the final partial buffer from adding stale bytes.
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
        }
    }
}
