/*
 * Splash screen on the QuickSDK splash base with a white background. When the splash ends, the
 * game's main activity is looked up by class name through the app class loader. It is then started
 * without a transition animation, and the splash finishes.
 */
package com.galrodex.thirdPlatform;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;

import com.quicksdk.QuickSdkSplashActivity;

public class SplashActivity extends QuickSdkSplashActivity {

    Class<?> unityPlayer;
    @Override
    public void onSplashStop() {
        //闪屏结束，开启游戏主Activity
        unityLoader();
        Intent intent = new Intent();
        if (unityPlayer != null) {
            Log.e("Splash", String.format("splash finsh go to unity_activity"));
            intent.setClass(this, unityPlayer);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
            finish();
        }else{
            // The exception is thrown and caught at once only to print a stack trace; the splash
            // is not finished on this path.
            try {
                throw new Exception("not find main entry!");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public int getBackgroundColor() {
        //设置开屏背景色
        return Color.WHITE;
    }

    private void unityLoader() {
        ClassLoader classLoader = this.getClassLoader();
        try {
            // If the class is not found, unityPlayer stays null and onSplashStop leaves the splash
            // open.
            unityPlayer = classLoader.loadClass("com.galrodex.unityplayer.DodUnityPlayerActivity");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            Log.e("Splash", String.format("not find main entry, please strings setting main_activity"));
        }
    }
}
