/*
 * Follows the path a real launch takes: the launcher intent opens the splash, the main looper is
 * drained so its start of the next activity fires, and that started intent builds the main
 * activity. The game calls then run against whichever channel that activity published, and every
 * message sent to the game is printed from the UnityPlayer log.
 */
package com.galrodex.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.galrodex.platform.IThirdPlatform;
import com.galrodex.platform.PlatformInterface;
import com.galrodex.thirdPlatform.SplashActivity;
import com.galrodex.unityplayer.DodUnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app on Robolectric, the Android host here, and plays the game's part. Not in the test
 * run; start it with: mvn -q test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void play() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Runs the work the splash posted; without this, getNextStartedActivity has nothing to
        // return.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("splash finished: " + splash.isFinishing() + ", started " + next.getComponent().getClassName());
        // setup runs create through resume, so the channel is published before the game's part
        // begins.
        Robolectric.buildActivity(DodUnityPlayerActivity.class, next).setup();

        // The game's part.
        IThirdPlatform platform = PlatformInterface.getPlatform();
        // The role is set first, so the later reports and the payment carry it.
        PlatformInterface.SetRoleInfo("10001", "Hero", "12", "3", "1", "Server 1", "500", "1700000000", "9000", "");
        // The SDK is set up before the ad request, so that showvideo has a network to use.
        platform.initThirdSdk();
        platform.login();
        platform.AnalyzeAction("login", "");
        platform.AnalyzeAction("showvideo", "901,ad1");
        // Drains the ad callbacks posted to the main looper, so they reach the game before the
        // next calls run.
        shadowOf(Looper.getMainLooper()).idle();
        platform.AnalyzeAction("event", "Tutorial,1");
        platform.doSdkPay("gems_60", "60 Gems", "order-1", 1, 6f, "extra-1");
        platform.exitGame();

        // Each line is the callback object's name followed by the method and its JSON.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
            System.out.println("to the game: " + item.msg);
        }
    }
}
