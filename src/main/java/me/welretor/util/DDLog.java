/*
 * Sends error messages to the Android log under the fixed tag DDLog.
 */
package me.welretor.util;

import android.util.Log;

public class DDLog {

    public static final String TAG = "DDLog";

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
