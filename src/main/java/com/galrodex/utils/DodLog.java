/*
 * Logging is off by default, and anything logged before enableLog(true) is dropped, not buffered.
 * The switch is one static flag shared by every caller.
 */
package com.galrodex.utils;

import android.util.Log;

/**
 * Logs through android.util.Log once enabled; ThirdPlatform.OnCreate enables it for IsDebug "true".
 */
public class DodLog {
    public static final String TAG = "DodSdk";
    private static boolean mEnable = false;

    public static void enableLog(boolean enable) {
        mEnable = enable;
    }

    public static void i(String tag, String msg) {
        if (mEnable) {
            Log.i(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (mEnable) {
            Log.e(tag, msg);
        }
    }

    public static void Log(String msg) {
        i(TAG, msg);
    }
}
