package com.quicksdk;

import android.app.Application;

/**
 * Stand-in for the channel SDK's Application: a plain Application.
 */
public class QuickSdkApplication extends Application {
}
