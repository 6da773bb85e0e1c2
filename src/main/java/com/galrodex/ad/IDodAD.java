/*
 * Init takes the activity and a callback name; ShowVideoAD plays one video; the other three follow
 * the activity's lifecycle.
 */
package com.galrodex.ad;

import android.app.Activity;

/**
 * One rewarded-video ad network; DodADHelper holds the one that the manifest's DodAdType picks.
 */
public interface IDodAD {

    void Init(Activity activity, String callbackGoName);

    void ShowVideoAD(String adParams);

    void onResume();

    void onPause();

    void onDestroy();
}
