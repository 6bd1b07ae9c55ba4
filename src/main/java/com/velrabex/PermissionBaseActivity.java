/*
 * Checks runtime permissions for an activity and asks the system for any that are not granted. The
 * user's answer comes later, through the activity's onRequestPermissionsResult, so callers must
 * handle it there and compare request codes.
 */
package com.velrabex;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * Runtime permission checks shared by the screens.
 */
public class PermissionBaseActivity {

    /**
     * The request code that requestStoragePermission always uses; a caller matching its answer
     * must compare against 100.
     */
    private static final int PERMISSIONS_REQUEST = 100;

    /**
     * Returns true when the permission is held; otherwise asks for it with requestCode, whose
     * answer reaches the activity's onRequestPermissionsResult, and returns false.
     */
    public static boolean checkStoragePermission(Activity activity, String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return false;
    }

    /**
     * Asks for those of the permissions that are not held yet, if any.
     */
    public static void requestStoragePermission(Activity activity, String[] permissions) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // Only permissions not yet granted are collected, so an array whose permissions are
            // all granted starts no request.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            // toArray(new String[0]) returns a String[] sized to the missing list.
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), PERMISSIONS_REQUEST);
        }
    }
}
