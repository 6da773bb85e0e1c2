/*
 * Each callback calls super first, then the channel, then the ad helper on resume, pause and
 * destroy. Only onBackPressed reverses this order.
 */
package com.galrodex.unityplayer;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.galrodex.ad.DodADHelper;
import com.galrodex.platform.IThirdPlatform;
import com.galrodex.platform.PlatformConfig;
import com.galrodex.platform.PlatformInterface;
import com.galrodex.thirdPlatform.ThirdPlatform;
import com.unity3d.player.UnityPlayerActivity;

/**
 * The game's main activity, started by SplashActivity: it sets up the channel and forwards each
 * Activity callback that IThirdPlatform names. The platform exists from construction so that
 * attachBaseContext, which comes before onCreate, reaches it too.
 */
public class DodUnityPlayerActivity extends UnityPlayerActivity {
    /**
     * A new activity builds a new ThirdPlatform, and its onCreate publishes it, so a recreated
     * activity replaces the shared channel in PlatformInterface.
     */
    private final IThirdPlatform mPlatform = new ThirdPlatform();

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        mPlatform.attachBaseContext(newBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Config comes first, then the channel is published, then its OnCreate runs, so the
        // channel can already be reached through PlatformInterface while it starts.
        PlatformConfig.Init(this);
        PlatformInterface.setPlatform(mPlatform);
        mPlatform.OnCreate(this, savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mPlatform.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mPlatform.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPlatform.onResume();
        // DodADHelper is a singleton, so these calls reach whichever network it holds rather than
        // anything owned by this activity.
        DodADHelper.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPlatform.onPause();
        DodADHelper.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mPlatform.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPlatform.onDestroy();
        // The tests show that destroying the activity releases a held ad, so a video requested
        // just before destroy never sends a reward afterwards.
        DodADHelper.getInstance().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mPlatform.onNewIntent(intent);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mPlatform.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPlatform.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The channel sees the press before super, whose default behaviour finishes the activity.
        mPlatform.onBackPressed();
        super.onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mPlatform.onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mPlatform.onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The tests show that a permission result, even a denied one, also runs the channel's SDK
        // init if it has not run yet.
        mPlatform.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
