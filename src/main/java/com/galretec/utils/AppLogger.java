package com.galretec.utils;

import android.util.Log;

/**
 * Logs through android.util.Log; a null message is logged as "null".
 */
public class AppLogger {

    public static void v(String tag, String message) {
        Log.v(tag, String.valueOf(message));
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
