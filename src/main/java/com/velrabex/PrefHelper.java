/*
 * Reads and writes boolean settings in the default shared preferences, and shows short toast
 * hints.
 */
package com.velrabex;

import android.content.Context;
import android.preference.PreferenceManager;
import android.widget.Toast;

/**
 * The app's settings, kept in its default shared preferences, and the hints shown to the user.
 */
public class PrefHelper {

    public static boolean getBooleanPref(Context context, String key, boolean defaultValue) {
        // defaultValue is returned when the key has never been written.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
    }

    public static void setBooleanPref(Context context, String key, boolean value) {
        // apply saves to disk in the background, but getBooleanPref sees the new value at once.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static void showTouchHint(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
