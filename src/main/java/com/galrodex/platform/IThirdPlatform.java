/*
 * Interface a host activity uses to drive one third-party platform SDK: SDK setup, channel
 * identity, login and account switching, age checks, payment, analytics and exit, with each
 * Activity lifecycle callback forwarded to it. Results come back only as the int, boolean and
 * String return values, and no caller or implementation is shown.
 */
package com.galrodex.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public interface IThirdPlatform {

    void initThirdSdk();

    void OnCreate(Activity activity, Bundle savedInstanceState);

    void attachBaseContext(Context newBase);

    String getCPSChannelCode();

    String getChannelId();

    String getChannelName();

    int login();

    int login2(String aToken);

    boolean quickLogin();

    boolean supportSwitchAccount();

    void GameToPlatformLogout();

    void preventIndulge();

    int IsAdult();

    void doSdkPay(String productId, String productName, String dodOrderNo, int count, float amount, String itemId);

    void AnalyzeAction(String actionType, String extra);

    String getIMEI();

    int exitGame();

    void DealMessage(int msgId, String msg);

    String getUpdateUrl();

    /**
     * From here on the methods mirror Activity callbacks, so the host activity can forward each
     * one to the SDK.
     */
    void onNewIntent(Intent intent);

    void onRestart();

    void onPause();

    void onStop();

    void onDestroy();

    void onWindowFocusChanged(boolean hasFocus);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onBackPressed();

    void onSaveInstanceState(Bundle outState);

    void onConfigurationChanged(Configuration newConfig);

    void onResume();

    void onStart();

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
