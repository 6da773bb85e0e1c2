/*
 * Application class built on the QuickSDK application base; it logs onCreate and otherwise leaves
 * startup and base-context handling to that base.
 */
package com.galrodex.thirdPlatform;

import android.content.Context;
import android.util.Log;

import com.quicksdk.QuickSdkApplication;

public class GameApplication extends QuickSdkApplication {
    @Override
    public void onCreate() {
        Log.i("Unity", "GameApplication    onCreate");
        super.onCreate();
    }
    
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }
}
