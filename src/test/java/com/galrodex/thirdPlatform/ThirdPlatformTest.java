/*
 * Each test starts the real main activity, takes the channel it published through
 * PlatformInterface, and drives it as the game would. It then checks what the channel SDK classes
 * recorded or what reached the game. Messages to the game are read back from log lines tagged
 * UnityPlayer, each of the form "object method json". Report posts are caught by a local HTTP
 * server and queued for nextReport. The main looper has to be idled wherever the code posts work,
 * such as ad callbacks.
 */
package com.galrodex.thirdPlatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.galrodex.ad.TTAdImpl;
import com.galrodex.platform.PlatformConfig;
import com.galrodex.platform.PlatformInterface;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.galrodex.unityplayer.DodUnityPlayerActivity;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.LoginNotifier;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Each job as the app joins it: the manifest, DodUnityPlayerActivity and PlatformInterface, with
 * what reaches the game read from the Unity stand-in's log.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPlatformTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The server's thread fills this queue and nextReport drains it; it blocks so the test thread
     * can wait for posts that arrive later.
     */
    private final LinkedBlockingQueue<Map<String, String>> reports = new LinkedBlockingQueue<>();
    /**
     * Set only by tests that call startReportServer; tearDown skips stop while it is null.
     */
    private HttpServer reportServer;
    /**
     * Kept so tests can see what the activity started and can drive its lifecycle.
     */
    private ActivityController<DodUnityPlayerActivity> game;
    private ThirdPlatform platform;

    @After
    public void tearDown() {
        if (reportServer != null) {
            // stop(0) frees port 80 at once, so the next test can bind it again.
            reportServer.stop(0);
        }
    }

    private void startGame() {
        // setup runs create, start and resume, so the channel's OnCreate and the ad helper's
        // onResume have both run before any step of a test.
        game = Robolectric.buildActivity(DodUnityPlayerActivity.class).setup();
        // The cast holds because DodUnityPlayerActivity always creates a ThirdPlatform; through it
        // the tests reach fields such as sdkInit.
        platform = (ThirdPlatform) PlatformInterface.getPlatform();
    }

    /** The report URL's host resolves to this machine (src/test/hosts); this takes its posts. */
    private void startReportServer() throws Exception {
        // Port 80 is the default for plain http, so posts to that host reach this server without
        // naming a port.
        reportServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        reportServer.createContext("/msg/p", exchange -> {
            Map<String, String> form = new HashMap<>();
            try (InputStream in = exchange.getRequestBody()) {
                // The body is split on &, and each field only on its first =; for example,
                // eventCode=GameStart&product_code=demo_product_code gives two entries.
                for (String field : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                    String[] kv = field.split("=", 2);
                    form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
                }
            }
            reports.add(form);
            // -1 means there is no response body; the 200 sends the sender down its success path.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        reportServer.start();
    }

    private Map<String, String> nextReport(String eventCode) throws Exception {
        // poll returns null after 10 seconds with nothing new, which ends the loop and fails the
        // test. Reports skipped here, such as the GameStart every start sends, are removed from
        // the queue for good.
        for (Map<String, String> report; (report = reports.poll(10, TimeUnit.SECONDS)) != null; ) {
            if (eventCode.equals(report.get("eventCode"))) {
                return report;
            }
        }
        throw new AssertionError("no report of " + eventCode);
    }

    /** Each message that reached the game, as "method json". */
    private static List<String> gameMessages() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
            // Cutting the object name and one space turns "PlatformCallback PlayVideoAdSuccess {}"
            // into "PlayVideoAdSuccess {}".
            messages.add(item.msg.substring(PlatformInterface.U3D_CALLBACK_OBJECT.length() + 1));
        }
        return messages;
    }

    private static List<JSONObject> gameMessages(String method) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        for (String message : gameMessages()) {
            // The space stops a method from matching another method whose name begins with it.
            if (message.startsWith(method + " ")) {
                found.add(new JSONObject(message.substring(method.length() + 1)));
            }
        }
        return found;
    }

    private static JSONObject lastGameMessage(String method) throws Exception {
        List<JSONObject> found = gameMessages(method);
        // When nothing was sent, this fails with "no <method>" rather than an index error.
        assertFalse("no " + method, found.isEmpty());
        return found.get(found.size() - 1);
    }

    private static void idle() {
        // Runs everything posted to the main looper that is already due.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launchShowsTheSplashThenStartsTheGameActivity() {
        // The manifest has to name GameApplication as the application and SplashActivity as the
        // launcher.
        assertTrue(app instanceof GameApplication);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Idling lets the splash's posted start run; after that, the next started intent is the
        // game activity and the splash is finishing.
        idle();

        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(DodUnityPlayerActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void channelStartInitsTheSdkAndReportsGameStart() throws Exception {
        // The server must be listening before startGame, because the GameStart report is posted
        // while the activity starts.
        startReportServer();
        startGame();

        assertTrue(platform.sdkInit);
        Map<String, String> report = nextReport("GameStart");
        assertEquals("demo_product_code", report.get("product_code"));
        // channel_code joins the channel id 1100 and the CPS code with an underscore.
        assertEquals("1100_" + Extend.CPS_CODE, report.get("channel_code"));
    }

    @Test
    public void onCreateStopsOnAnEmptyProductCode() {
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // The bundle is copied before productCode is blanked, so the original meta-data object
        // itself is not edited.
        info.applicationInfo.metaData = new Bundle(info.applicationInfo.metaData);
        info.applicationInfo.metaData.putString("productCode", "");
        // The notifier from before the start is kept, to show that the channel never registered
        // its own.
        LoginNotifier before = QuickSDK.getInstance().getLoginNotifier();

        startGame();

        // With an empty productCode, OnCreate stops before SDK init and before any listener is
        // set.
        assertFalse(platform.sdkInit);
        assertSame(before, QuickSDK.getInstance().getLoginNotifier());
    }

    @Test
    public void loginSendsTheUserThenTheRealNameState() throws Exception {
        startGame();
        // Age 18 and verified: login sends onLoginSuccess, then PlatformAntiState with both flags
        // at 1.
        Extend.getInstance().setRealNameState(18, true);

        platform.login();

        UserInfo user = User.getInstance().getUserInfo();
        JSONObject login = lastGameMessage("onLoginSuccess");
        assertEquals(user.getToken(), login.getString("token"));
        assertEquals(user.getUID(), login.getString("uid"));
        // The login message carries channel_code 0 as a number, not the report's 1100_ text.
        assertEquals(0, login.getInt("channel_code"));
        JSONObject anti = lastGameMessage("PlatformAntiState");
        assertEquals(1, anti.getInt("IsAdult"));
        assertEquals(1, anti.getInt("ResumeGame"));
        assertEquals(1, platform.IsAdult());
    }

    @Test
    public void loginBeforeInitRunsInitInstead() throws Exception {
        startGame();
        // With sdkInit false, the first login runs init instead of logging in; the second login
        // then sends exactly one onLoginSuccess.
        platform.sdkInit = false;

        platform.login();
        assertTrue(gameMessages("onLoginSuccess").isEmpty());
        assertTrue(platform.sdkInit);

        platform.login();
        assertEquals(1, gameMessages("onLoginSuccess").size());
    }

    @Test
    public void realNameNeedsVerifiedAndEighteenAndAllKeys() throws Exception {
        startGame();

        // No age: nothing is sent and IsAdult keeps its first value.
        Extend.getInstance().setRealNameState(null, true);
        platform.login();
        assertTrue(gameMessages("PlatformAntiState").isEmpty());
        assertEquals(1, platform.IsAdult());

        // Age 17 but verified gives IsAdult 0 with ResumeGame still 1, because ResumeGame follows
        // verification alone.
        Extend.getInstance().setRealNameState(17, true);
        platform.login();
        assertEquals(0, lastGameMessage("PlatformAntiState").getInt("IsAdult"));
        assertEquals(1, lastGameMessage("PlatformAntiState").getInt("ResumeGame"));

        // Unverified at 30 gives both flags 0: adult needs verification and an age of at least 18.
        Extend.getInstance().setRealNameState(30, false);
        platform.login();
        assertEquals(0, lastGameMessage("PlatformAntiState").getInt("IsAdult"));
        assertEquals(0, lastGameMessage("PlatformAntiState").getInt("ResumeGame"));
        assertEquals(0, platform.IsAdult());
    }

    @Test
    public void logoutAndAccountSwitchTellTheGame() throws Exception {
        startGame();
        platform.login();

        // Logout from the game answers with type LogoutSucc; a switch from the channel answers on
        // the same method with SwitchSucc and the new user's token and uid.
        platform.GameToPlatformLogout();
        assertEquals("LogoutSucc", lastGameMessage("PlatformToGameLogout").getString("type"));

        UserInfo other = new UserInfo();
        other.setUID("user-b");
        other.setToken("token-b");
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(other);
        JSONObject switched = lastGameMessage("PlatformToGameLogout");
        assertEquals("SwitchSucc", switched.getString("type"));
        assertEquals("token-b", switched.getString("token"));
        assertEquals("user-b", switched.getString("uid"));
        assertEquals(0, switched.getInt("channel_code"));
    }

    @Test
    public void payHandsTheOrderAndRoleToTheChannel() {
        startGame();
        PlatformInterface.SetRoleInfo("r1", "Hero", "12", "3", "s1", "Server 1", "500", "1700000000", "9000", "女");

        platform.doSdkPay("goods1", "Gems", "cp1", 2, 6f, "ext1");

        OrderInfo order = Payment.getInstance().getOrderInfo();
        assertEquals("cp1", order.get("CpOrderID"));
        assertEquals("Gems", order.get("GoodsName"));
        assertEquals(2, order.get("Count"));
        // The amount arrives as the Double 6.0, not as the float passed in.
        assertEquals(6.0, order.get("Amount"));
        assertEquals("goods1", order.get("GoodsID"));
        assertEquals("ext1", order.get("ExtrasParams"));
        GameRoleInfo role = Payment.getInstance().getGameRoleInfo();
        assertEquals("s1", role.get("ServerID"));
        assertEquals("Server 1", role.get("ServerName"));
        assertEquals("Hero", role.get("GameRoleName"));
        assertEquals("r1", role.get("GameRoleID"));
        assertEquals("12", role.get("GameUserLevel"));
        assertEquals("3", role.get("VipLevel"));
        assertEquals("500", role.get("GameBalance"));
        assertEquals("1700000000", role.get("RoleCreateTime"));
    }

    @Test
    public void payDefaultsEmptyRoleFieldsAndRoundsToOneDecimalInAnyLocale() {
        startGame();
        // All-empty role: the numeric fields become "0" and both names become 无 in the payment
        // role.
        PlatformInterface.SetRoleInfo("", "", "", "", "", "", "", "", "", "");
        Locale locale = Locale.getDefault();
        // Under a German locale a formatted 12.3 would read 12,3; the test checks that the amount
        // still comes out as 12.3.
        Locale.setDefault(Locale.GERMANY);
        try {
            platform.doSdkPay("goods1", "Gems", "cp1", 1, 12.34f, "ext1");
        } finally {
            // Restored in finally, so a failing pay does not leave other tests running in a German
            // locale.
            Locale.setDefault(locale);
        }

        // 12.34 rounds to one decimal, giving 12.3.
        assertEquals(12.3, Payment.getInstance().getOrderInfo().get("Amount"));
        GameRoleInfo role = Payment.getInstance().getGameRoleInfo();
        for (String zero : new String[]{"ServerID", "GameRoleID", "GameUserLevel", "VipLevel", "GameBalance", "RoleCreateTime"}) {
            assertEquals(zero, "0", role.get(zero));
        }
        assertEquals("无", role.get("ServerName"));
        assertEquals("无", role.get("GameRoleName"));
    }

    @Test
    public void roleReportsMarkOnlyRegisterAsCreation() {
        startGame();
        PlatformInterface.SetRoleInfo("r1", "Hero", "12", "3", "s1", "Server 1", "500", "1700000000", "9000", "");

        // register marks the role as created and any other action clears the mark, so register,
        // login, register, levelup gives true, false, true, false.
        String[] actions = {"register", "login", "register", "levelup"};
        boolean[] created = {true, false, true, false};
        for (int i = 0; i < actions.length; i++) {
            platform.AnalyzeAction(actions[i], "");
            assertEquals(actions[i], created[i], User.getInstance().isRoleCreated());
        }
        GameRoleInfo role = User.getInstance().getGameRoleInfo();
        assertEquals("r1", role.get("GameRoleID"));
        assertEquals("9000", role.get("GameRolePower"));
        // An empty gender is reported as 男.
        assertEquals("男", role.get("GameRoleGender"));
    }

    @Test
    public void rewardedVideoRewardsThenCloses() throws Exception {
        startGame();
        // initThirdSdk has to run first, so that an ad network is held when showvideo arrives.
        platform.initThirdSdk();

        // The parameter is two parts joined by a comma; after idling, the game gets success and
        // then close, each with empty JSON.
        platform.AnalyzeAction("showvideo", "901,ad1");
        idle();

        assertEquals(List.of("PlayVideoAdSuccess {}", "PlayVideoAdClose {}"), gameMessages());

        // A reward callback with a false verify flag, arriving on another instance, adds no second
        // success.
        new TTAdImpl().onRewardArrived(false, 0, new Bundle());
        assertEquals(1, gameMessages("PlayVideoAdSuccess").size());
    }

    @Test
    public void rewardedVideoErrorsReachTheGame() throws Exception {
        startGame();
        platform.initThirdSdk();

        // With only one part, the game gets -2.
        platform.AnalyzeAction("showvideo", "901");
        assertEquals("-2", lastGameMessage("PlayVideoError").getString("ret"));

        // With an empty first part, the game gets the network's no-code-id error.
        platform.AnalyzeAction("showvideo", ",ad1");
        assertEquals(String.valueOf(TTAdNative.ERROR_NO_CODE_ID),
                lastGameMessage("PlayVideoError").getString("ret"));

        // A second request while the first is still held gives -1.
        platform.AnalyzeAction("showvideo", "901,ad1");
        platform.AnalyzeAction("showvideo", "901,ad2");
        assertEquals("-1", lastGameMessage("PlayVideoError").getString("ret"));
    }

    @Test
    public void eventReportsCodeDeviceAndChannelAndNeedsTwoParts() throws Exception {
        startReportServer();
        startGame();

        // One part or three parts are ignored; only the two-part event is reported.
        platform.AnalyzeAction("event", "Solo");
        platform.AnalyzeAction("event", "Three,part,event");
        platform.AnalyzeAction("event", "Tutorial,1");

        Map<String, String> report = nextReport("Tutorial");
        assertEquals("demo_product_code", report.get("product_code"));
        assertEquals(Extend.getInstance().getDeviceID(app), report.get("device_id"));
        assertEquals("1100_" + Extend.CPS_CODE, report.get("channel_code"));
        // Gives stray posts time to arrive; anything still queued must be GameStart, which shows
        // that Solo and the three-part event sent nothing.
        Thread.sleep(300);
        for (Map<String, String> other : reports) {
            assertEquals("GameStart", other.get("eventCode"));
        }
    }

    @Test
    public void copyPutsTextOnTheClipboard() {
        startGame();

        platform.AnalyzeAction("copy", "ABC-123");

        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ABC-123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The toast repeats the copied text in brackets after 复制成功.
        assertEquals("复制成功(ABC-123)", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Registers a resolver for the intent, so that startActivity finds a target while
     * checkActivities is on.
     */
    private void installViewerFor(Intent intent) {
        ResolveInfo viewer = new ResolveInfo();
        viewer.activityInfo = new ActivityInfo();
        viewer.activityInfo.packageName = "viewer";
        viewer.activityInfo.name = "Viewer";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, viewer);
    }

    @Test
    public void joinQqOpensTheGroupOrToastsWithoutTheApp() {
        startGame();
        // With checkActivities on, starting an intent that nothing handles throws, and the channel
        // turns that into a toast or a fallback.
        shadowOf(app).checkActivities(true);

        platform.AnalyzeAction("joinqq", "KEY1");
        assertEquals("未安装手Q或安装的版本不支持", ShadowToast.getTextOfLatestToast());

        // The group key sits URL-encoded at the end of the wrapped link.
        Uri group = Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3DKEY1");
        installViewerFor(new Intent().setData(group));
        platform.AnalyzeAction("joinqq", "KEY1");
        assertEquals(group, shadowOf(game.get()).getNextStartedActivity().getData());
    }

    @Test
    public void storePageOpensTheFirstUrlElseTheSecond() {
        startGame();
        shadowOf(app).checkActivities(true);
        Uri first = Uri.parse("https://store.example/a");
        Uri second = Uri.parse("https://store.example/b");

        platform.AnalyzeAction("taptap", first.toString());
        platform.AnalyzeAction("taptap", first + "," + second);
        // A single URL, or two URLs with neither resolvable, start nothing.
        assertNull(shadowOf(game.get()).getNextStartedActivity());

        installViewerFor(new Intent(Intent.ACTION_VIEW, second));
        platform.AnalyzeAction("taptap", first + "," + second);
        // When only the second URL is handled, the second opens; once the first is handled as
        // well, it wins.
        assertEquals(second, shadowOf(game.get()).getNextStartedActivity().getData());

        installViewerFor(new Intent(Intent.ACTION_VIEW, first));
        platform.AnalyzeAction("taptap", first + "," + second);
        assertEquals(first, shadowOf(game.get()).getNextStartedActivity().getData());
    }

    @Test
    public void photoAsksForAnImage() {
        startGame();

        platform.AnalyzeAction("Photo", "");

        ShadowActivity.IntentForResult pick = shadowOf(game.get()).getNextStartedActivityForResult();
        // The result comes back through onActivityResult carrying this request code.
        assertEquals(111, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
    }

    @Test
    public void exitUsesTheChannelDialogWhenItHasOne() throws Exception {
        startGame();

        // With the channel's own exit dialog, NoChannelDialog is false; without one it is true, so
        // the game shows its own.
        QuickSDK.getInstance().setShowExitDialog(true);
        platform.exitGame();
        assertFalse(lastGameMessage("OnPlatformExit").getBoolean("NoChannelDialog"));

        QuickSDK.getInstance().setShowExitDialog(false);
        platform.exitGame();
        assertTrue(lastGameMessage("OnPlatformExit").getBoolean("NoChannelDialog"));
    }

    @Test
    public void infoComesFromTheChannelDeviceAndManifest() {
        // Device id and Android ID are set before start; getIMEI joins them with underscores and
        // adds a further part after them.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        startGame();

        assertEquals("1100", platform.getChannelId());
        assertEquals("quick-yueteng", platform.getChannelName());
        assertEquals(Extend.CPS_CODE, platform.getCPSChannelCode());
        assertTrue(platform.getIMEI(), platform.getIMEI().startsWith("860000000000001_a1b2c3_"));
        assertEquals("http://oss.example/game/update/", platform.getUpdateUrl());
        // The version values come from the test package's info.
        assertEquals(1, PlatformConfig.GetPackageVersionCode());
        assertEquals("1.0.0", PlatformConfig.GetPackageVersionName());
    }

    @Test
    public void readMetaStringTakesStringsAndIntegersOnly() {
        Bundle meta = new Bundle();
        meta.putString("s", "text");
        meta.putInt("i", 1001);
        meta.putBoolean("b", true);

        assertEquals("text", PlatformConfig.readMetaString(meta, "s"));
        // Integers become their text, so 1001 gives "1001"; booleans and missing keys give "".
        assertEquals("1001", PlatformConfig.readMetaString(meta, "i"));
        assertEquals("", PlatformConfig.readMetaString(meta, "b"));
        assertEquals("", PlatformConfig.readMetaString(meta, "missing"));
    }

    @Test
    public void theActivityForwardsPermissionResultsAndFreesAHeldAdOnDestroy() throws Exception {
        startGame();
        // Resetting sdkInit lets the permission result, even a denied one, visibly run init.
        platform.sdkInit = false;
        game.get().onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(platform.sdkInit);

        platform.initThirdSdk();
        platform.AnalyzeAction("showvideo", "901,ad1");
        // Pausing, stopping and destroying before idling releases the held ad, so its posted
        // callbacks reach the game with nothing.
        game.pause().stop().destroy();
        idle();
        assertTrue(gameMessages("PlayVideoAdSuccess").isEmpty());
    }
}
