/*
 * Adapts the game's platform interface to QuickSDK. OnCreate stores the activity in the shared
 * static mContext, reads the product code and key from the game config, registers the SDK
 * listeners and starts SDK init on the UI thread. A successful init sets sdkInit, which login
 * checks before it opens the SDK login. A successful login sends the token and uid to the game,
 * then runs a real-name query that sets Adult_State and also reports to the game. Role data,
 * payment, exit and activity lifecycle calls become SDK calls, and AnalyzeAction dispatches string
 * commands from the game. Every method that uses mContext needs OnCreate to have run first.
 */
package com.galrodex.thirdPlatform;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.widget.Toast;

import com.galrodex.ad.DodADHelper;
import com.galrodex.platform.IThirdPlatform;
import com.galrodex.platform.PlatformInterface;
import com.galrodex.utilities.DodRequest;
import com.galrodex.utilities.RequestCallback;
import com.galrodex.utils.CommonUtil;
import com.galrodex.utils.DodLog;
import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdPlatform implements IThirdPlatform {
    /**
     * Static and set only in OnCreate; every call that uses it, including the SDK callbacks,
     * depends on OnCreate having run.
     */
    static Activity mContext;
    String productCode;
    String productKey;
    /**
     * Starts as adult, so it stays 1 when the channel lacks the real-name query or the query never
     * succeeds; only verifyRealName changes it, and IsAdult returns it.
     */
    int Adult_State = 1; // 1-成年人，0-未成年人
    private String TA_SERVER_URL = "https://upload.example:8991";
    private String accountId = "";
    private String userId = "";
    private String mSSID;
    /**
     * Set true only by the init success callback; login uses it to choose between retrying init
     * and opening the login screen.
     */
    boolean sdkInit = false;

    /**
     * Called after each successful login. It runs on the UI thread and asks the SDK for real-name
     * data only when the channel supports that function; otherwise nothing is sent to the game.
     */
    private void verifyRealName() {
        mContext.runOnUiThread(new Runnable() {


            @Override
            public void run() {
                // 105: 获取实名认证状态
                if (Extend.getInstance().isFunctionSupported(105)) {
                    Extend.getInstance().callFunctionWithParamsCallBack(mContext, 105, new BaseCallBack() {
                        @Override
                        public void onSuccess(Object... objects) {
                        /*
                          uid：渠道的用户id
                          age：用户年龄
                          realName：用户是否已经实名，true为已实名
                          resumeGame：是否可以恢复游戏，true为可以，false为不可以。
                        */
                            if(null != objects && objects.length > 0 ){
                                // The SDK hands the data back as a JSONObject in the first
                                // argument.
                                JSONObject jsonObject = (JSONObject) objects[0];
                                JSONObject adultJson = new JSONObject();
                                Log.d("json", "==========" + jsonObject.toString());
                                // A missing or mistyped key makes a getter throw JSONException,
                                // which skips the rest, so no message is sent and Adult_State
                                // keeps its previous value.
                                try {
                                    jsonObject.getString("uid");
                                    int age = jsonObject.getInt("age");
                                    boolean realName = jsonObject.getBoolean("realName");
                                    boolean resumeGame = jsonObject.getBoolean("resumeGame");
                                    // Adult_State： 1-成年人，0-未成年人
                                    if (realName && age >= 18) {
                                        Adult_State = 1;
                                    }else {
                                        Adult_State = 0;
                                    }
                                    // Booleans go to the game as 1 or 0, the same integer form as
                                    // IsAdult.
                                    int res = resumeGame?1:0;
                                    adultJson.put("IsAdult", Adult_State);
                                    adultJson.put("ResumeGame", res);
                                    DodLog.i(DodLog.TAG, "adultJson:" + adultJson);
                                    PlatformInterface.sendU3dMessage("PlatformAntiState", adultJson);

                                } catch (JSONException e) {

                                }
                            }
                        }

                        @Override
                        public void onFailed(Object... objects) {

                        }
                    });
                }
            }
        });
    }

    @Override
    public boolean quickLogin() {
        return false;
    }

    @Override
    public void AnalyzeAction(String actionType, String extra) {
        // Commands from the game are matched by exact, case-sensitive string, and an unknown
        // actionType does nothing; actionType must not be null.
        if (actionType.equals("register")) {
            // register reports role data with the create flag set; login and levelup report the
            // same data as an update.
            reportGameRoleInfo(true);
        }else if(actionType.equals("login")) {
            reportGameRoleInfo(false);
        }else if(actionType.equals("levelup")) {
            Log.e("Unity","等级改变数据上报");
            reportGameRoleInfo(false);
        }else if(actionType.equals("joinqq")) {
            joinQQGroup(extra);
        }else if(actionType.equals("accountLogin")) {
            // These two branches only store the value and make no SDK call.
            accountId = extra;
        } else if(actionType.equals("userlogin")) {
            userId = extra;
        } else if(actionType.equals("copy")) {
            ClipboardManager clipboard =(ClipboardManager)
                    mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip=ClipData.newPlainText("text",extra);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(mContext,"复制成功"+"("+extra+")",Toast.LENGTH_SHORT).show();
        }else if(actionType.equals("bangding")) {
            // 不做处理
        }else if (actionType.equals("Photo")) {
            startPhoto();
        }else if (actionType.equals("showvideo")) {
            DodADHelper.getInstance().ShowVideoAD(extra);
        } else if(actionType.equals("taptap")) {
            Log.d("unity","taptap:" + extra);
            parseTapTap(extra);
        } else if(actionType.equals("event")) {
            Log.d("unity","event:" + extra);
            // extra must have exactly two comma-separated parts, such as "GameStart,Success"; "a"
            // or "a,b,c" is ignored.
            String [] nums = extra.split("\\,");
            if (nums.length == 2){
                uploadNode(nums[0],nums[1]);
            }
        }
    }

    /**
     * Opens a group-join link by custom URI scheme, with key appended to an already-encoded URL.
     * Returns true once the activity starts, and false with a toast when no installed app handles
     * the link.
     */
    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            mContext.startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            Toast.makeText(mContext, "未安装手Q或安装的版本不支持", Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    /**
     * Input is "primaryUrl,fallbackUrl". The fallback is read only when the first URL can't be
     * opened; when neither opens (or there is no fallback) nothing is started.
     */
    public void parseTapTap(String url) {
        Log.d("unity","parseTapTap");
        String [] nums = url.split("\\,");
        String googleUrl = nums[0];
        Log.d("unity",googleUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(googleUrl));

        try {
            Log.d("unity","taptap|update");
            mContext.startActivity(intent);
        } catch (Exception e) {
            try {
                String mainUrl = nums[1];
                Intent mainIntent = new Intent(Intent.ACTION_VIEW);
                mainIntent.setData(Uri.parse(mainUrl));
                mContext.startActivity(mainIntent);
            } catch (Exception fallbackError) {
                fallbackError.printStackTrace();
            }
            // The first failure is printed after the fallback attempt, whatever the fallback's
            // outcome.
            e.printStackTrace();
        }
    }

    /**
     * Opens the system image picker; the chosen image returns through the host activity's
     * onActivityResult with request code 111, and a launch failure only shows a toast.
     */
    public void startPhoto() {
        Log.d("unity","打开相册");
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        try {
            mContext.startActivityForResult(intent, 111);
        } catch (Exception e) {
            Toast.makeText(mContext, "打开相册出错", Toast.LENGTH_SHORT).show();
        }
    }
    
    @Override
    public String getChannelName() {
        return "quick-yueteng";
    }

    @Override
    public void OnCreate(Activity activity, Bundle bundle) {
        DodLog.i(DodLog.TAG, "ThirdPlatform OnCreate111");
        mContext = activity;
        // Debug logging is turned on only when the config value is exactly "true".
        if(PlatformInterface.GetDodSdkCfg("IsDebug").equals("true")){
            DodLog.enableLog(true);
        }
        productCode = PlatformInterface.GetDodSdkCfg("productCode");
        // A missing product code or key ends setup here: no listeners are registered, the SDK is
        // not initialized and sdkInit stays false.
        if(TextUtils.isEmpty(productCode)){
            DodLog.i(DodLog.TAG, "productCode 配置错误 ");
            return;
        }
        productKey = PlatformInterface.GetDodSdkCfg("productKey");
        if(TextUtils.isEmpty(productKey)){
            DodLog.i(DodLog.TAG, "productKey 配置错误 ");
            return;
        }

        DodLog.i(DodLog.TAG, "onCreate productCode:" + productCode);
        // Listeners are registered before init is called on the UI thread, so the init result
        // reaches the init listener.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initQkNotifiers();
                Sdk.getInstance().init(mContext,productCode,productKey);
            }
        });

    }
    
    /**
     * Sends one event report to the SDK's report endpoint, with product code, device id, channel
     * code and event code as form pairs. Any exception while building or sending the request is
     * caught and logged, and the request outcome is only logged.
     */
    public void uploadNode(String code,String result) {
        try {
            Log.d("Unity","uploadNode " + code + "," + result);
            List<Pair<String, String>> pairs = new ArrayList<Pair<String, String>>();
            Pair<String, String> keyValuePair = new Pair<>("product_code", productCode);
            Pair<String, String> keyValuePair2 =
                    new Pair<>("device_id", Extend.getInstance().getDeviceID(mContext));

            // Joins channel id and CPS code with an underscore: an empty channel config and CPS
            // code "abc" give "1100_abc".
            Pair<String, String> keyValuePair3 =
                    new Pair<>("channel_code",
                            getChannelId() + "_" + getCPSChannelCode());
            Pair<String, String> keyValuePair4 = new Pair<>("eventCode", code);
            pairs.add(keyValuePair);
            pairs.add(keyValuePair2);
            pairs.add(keyValuePair3);
            pairs.add(keyValuePair4);
            DodRequest.request("http://sdkreport.quicksdk.net/msg/p", pairs, 5,
                    new RequestCallback() {
                        @Override
                        public void onSuccess(Object response) {
                            DodLog.Log("upload success");
                        }

                        @Override
                        public void onFail(Object response) {
                            DodLog.Log("upload fail");
                        }
                    });
        } catch (Exception e) {
            Log.e(DodLog.TAG, e.getMessage());
        }
    }

    /**
     * Registers one listener per SDK event. A second call, as onRequestPermissionsResult makes,
     * registers them again.
     */
    private void initQkNotifiers(){
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                DodLog.i(DodLog.TAG, "ThirdPlatform Init onSuccess");
                // A successful init is reported as the GameStart event before login is allowed to
                // open the SDK login screen.
                uploadNode("GameStart", "Success");
                sdkInit = true;
            }

            @Override
            public void onFailed(String s, String s1) {
                DodLog.e(DodLog.TAG, "ThirdPlatform Init onFailed");
            }
        });

        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                //登录成功,获取token以及uid。
                DodLog.i(DodLog.TAG, "ThirdPlatform Login onSuccess");
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("token", userInfo.getToken());
                    jsonObject.put("uid", userInfo.getUID());
                    // The parent channel type is sent along with the token and uid.
                    jsonObject.put("channel_code", Extend.getInstance().getParentChannelType());
                }catch(JSONException e){
                    e.printStackTrace();
                }
                // The game gets the login result first; the real-name query that follows sends its
                // own message later.
                PlatformInterface.onLoginSuccess(jsonObject);
                verifyRealName(); // 防沉迷
            }

            @Override
            public void onCancel() {
                DodLog.e(DodLog.TAG, "ThirdPlatform Login onCancel");
            }

            @Override
            public void onFailed(String s, String s1) {
                DodLog.e(DodLog.TAG, "ThirdPlatform Login onFailed");
            }
        });

        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                // 登出渠道游戏界面，切回游戏登录界面
                JSONObject json = new JSONObject();
                try {
                    // Logout and account switch both go through PlatformToGameLogout; the type
                    // field, LogoutSucc or SwitchSucc, tells them apart.
                    json.put("type", "LogoutSucc");
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }

                PlatformInterface.PlatformToGameLogout(json);

            }

            @Override
            public void onFailed(String s, String s1) {
            }
        });

        QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                //切换账号成功,获取uid，token
                DodLog.i(DodLog.TAG, "setSwitchAccountNotifier onSuccess "+ userInfo.getUID());

                JSONObject json = new JSONObject();
                try {
                    json.put("type", "SwitchSucc");
                    // A switch carries the new account's token and uid in the same fields as a
                    // normal login.
                    json.put("token", userInfo.getToken());
                    json.put("uid", userInfo.getUID());
                    json.put("channel_code", Extend.getInstance().getParentChannelType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                PlatformInterface.PlatformToGameLogout(json);

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFailed(String s, String s1) {

            }
        });

        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(String s, String s1, String s2) {

            }

            @Override
            public void onFailed(String s, String s1, String s2) {

            }

            @Override
            public void onCancel(String s) {

            }
        });

        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {

            @Override
            public void onSuccess() {
                // This is the path when the channel shows its own exit dialog; exitGame passes
                // true instead when there is no such dialog.
                PlatformInterface.OnPlatformExit(false);
            }

            @Override
            public void onFailed(String s, String s1) {

            }
        });
    }
    

    @Override
    public void initThirdSdk() {
        String channelId = getChannelId();
        Log.i(DodLog.TAG, " initThirdSdk "+channelId);
        // Uses the activity stored by OnCreate, so it must run after OnCreate.
        DodADHelper.getInstance().Init(mContext, "");
    }

    @Override
    public int login() {
        Log.i(DodLog.TAG, " login");
        // If init has not succeeded yet, this call only retries init and does not open the login
        // screen, so the game must call login again after init succeeds. It returns 1 in both
        // cases.
        if(!sdkInit){
            Log.e(DodLog.TAG, "sdk is not init.Init again.");
            Sdk.getInstance().init(mContext, productCode, productKey);
        }else{
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    User.getInstance().login(mContext);
                }
            });
        }

        return 1;
    }

    @Override
    public boolean supportSwitchAccount() {
        return true;
    }

    @Override
    public void GameToPlatformLogout() {
        Log.i(DodLog.TAG, " GameToPlatformLogout");
        User.getInstance().logout(mContext);
    }

    @Override
    public void preventIndulge() {

    }

    @Override
    public void doSdkPay(String productId, String productName, String cpOrderId,
                         int count, float rmb, String orderId) {
        Log.i(DodLog.TAG, " pay");
        // Locale.US keeps a dot as the decimal separator so Double.valueOf can parse the text. The
        // amount is rounded to one decimal: 6.0 gives 6.0 and 0.99 gives 1.0.
        String payMoneyStr = String.format(Locale.US, "%.1f", rmb);// 充值金额,以元为单位
        double payMoney = Double.valueOf(payMoneyStr);
        // 角色VIP等级
        String roleVip = TextUtils.isEmpty(PlatformInterface.getVipLv())? "0":PlatformInterface.getVipLv();
        //角色id
        String roleId =   TextUtils.isEmpty(PlatformInterface.getRoleID())?"0": PlatformInterface.getRoleID();
        // Empty game values are replaced by "0" for numbers and "无" for names, the same defaults
        // reportGameRoleInfo uses.
        String gradeLevel = TextUtils.isEmpty(PlatformInterface.getLevel())?"0":PlatformInterface.getLevel();
        //角色服id
        String serverId =  TextUtils.isEmpty(PlatformInterface.getAreaID())?"0":PlatformInterface.getAreaID();
        //角色名称
        String roleName = TextUtils.isEmpty(PlatformInterface.getRoleName())?"无":PlatformInterface.getRoleName();
        //服务器名
        String serverName = TextUtils.isEmpty(PlatformInterface.getAreaName())?"无":PlatformInterface.getAreaName();
        //余额
        String  gameBalance = TextUtils.isEmpty(PlatformInterface.getRMBVal())?"0":PlatformInterface.getRMBVal();
        //角色创建时间
        String roleCtime = TextUtils.isEmpty(PlatformInterface.getRoleCreateTime())?"0":PlatformInterface.getRoleCreateTime();

        //创建一个角色信息的对象
        GameRoleInfo myGameRoleInfo = new GameRoleInfo();
        myGameRoleInfo.setServerID(serverId);//游戏区服ID，必传
        myGameRoleInfo.setServerName(serverName);//游戏区服名称，必传
        myGameRoleInfo.setGameRoleName(roleName);//角色名，必传
        myGameRoleInfo.setGameRoleID(roleId);//游戏角色ID，必传
        myGameRoleInfo.setGameUserLevel(gradeLevel);//游戏角色等级， 必传
        myGameRoleInfo.setVipLevel(roleVip);//游戏角色VIP等级，必传
        myGameRoleInfo.setGameBalance(gameBalance);//角色游戏币余额，必传
        myGameRoleInfo.setPartyName("无");//当前角色所属帮派，必传
        myGameRoleInfo.setRoleCreateTime(roleCtime);
        //创建物品信息
        OrderInfo orderInfo = new OrderInfo();
        // cpOrderId fills the game order number field, while orderId travels as the pass-through
        // parameter.
        orderInfo.setCpOrderID(cpOrderId);//设置游戏商订单号,必传
        orderInfo.setGoodsName(productName);//设置商品名称，必传
        orderInfo.setCount(count); //购买数量，必传
        orderInfo.setAmount(payMoney); //设置金额，必传
        orderInfo.setGoodsID(productId);//设置商品ID，必传
        orderInfo.setExtrasParams(orderId);//设置游戏透传参数，必传
        orderInfo.setGoodsDesc(productName); //商品描述
        Payment.getInstance().pay(mContext, orderInfo, myGameRoleInfo);
    }

    @Override
    public String getChannelId() {
        // getChannelName always returns "quick-yueteng", so an empty channel config always falls
        // back to "1100".
        String channel = Extend.getInstance().getExtrasConfig("channel");
        if(channel.isEmpty() && getChannelName().equals("quick-yueteng")){
            channel = "1100";
        }
        return channel;
    }

    @Override
    public String getCPSChannelCode() {
        // 0: 获取CPS渠道信息
        return Extend.getInstance().callFunction(mContext, 0);
    }

    @Override
    public String getUpdateUrl() {
        return "http://oss.example/game/update/";
    }

    /**
     * From here on, the lifecycle methods forward each event to the SDK with the stored activity.
     * onBackPressed, onSaveInstanceState and onConfigurationChanged do not reach the SDK.
     */
    @Override
    public void onStart() {
        Sdk.getInstance().onStart(mContext);
    }

    @Override
    public void onStop() {
        Sdk.getInstance().onStop(mContext);
    }

    @Override
    public void onDestroy() {
        Sdk.getInstance().onDestroy(mContext);
    }

    @Override
    public void onResume() {
        Sdk.getInstance().onResume(mContext);
    }

    @Override
    public void onPause() {
        Sdk.getInstance().onPause(mContext);
    }

    @Override
    public void onRestart() {
        Sdk.getInstance().onRestart(mContext);
    }

    @Override
    public void onNewIntent(Intent intent) {
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        Sdk.getInstance().onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the SDK; this method does nothing of its own with the photo
        // picker's request code 111.
        Sdk.getInstance().onActivityResult(mContext, requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Log.i(DodLog.TAG, " on save instance state");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.i(DodLog.TAG, " on configuration");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,  String[] permissions, int[] grantResults) {
        // Both branches register the listeners again and run init, so the SDK starts whether or
        // not the first permission was granted; only the log differs.
        if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            DodLog.i(DodLog.TAG, "onRequestPermissionsResult  success");
            initQkNotifiers();
            Sdk.getInstance().init(mContext,productCode,productKey);
        }else{
            DodLog.e(DodLog.TAG, "onRequestPermissionsResult  fail");
            initQkNotifiers();
            Sdk.getInstance().init(mContext,productCode,productKey);
        }
    }

    @Override
    public void DealMessage(int msgId, String msg) {
        Log.i(DodLog.TAG, " DealMessage type:" + msgId);
    }

    @Override
    public void attachBaseContext(Context base) {

    }

    @Override
    public int login2(String s) {
        return 0;
    }

    /**
     * Runs on the UI thread and reads the game's current role values at that moment, filling empty
     * ones with defaults such as "0", "无" and "男". Party, profession and friend fields are sent as
     * fixed values.
     */
    private void reportGameRoleInfo(boolean isCreate){
        Log.i(DodLog.TAG, " reportGameRoleInfo");
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                String roleVip =  TextUtils.isEmpty(PlatformInterface.getVipLv())?"0":PlatformInterface.getVipLv();
                String rolePower = TextUtils.isEmpty(PlatformInterface.getFightVal())?"0":PlatformInterface.getFightVal();
                String roleGender = TextUtils.isEmpty(PlatformInterface.getGender())?"男":PlatformInterface.getGender();
                String roleCtime = TextUtils.isEmpty(PlatformInterface.getRoleCreateTime())?"0":PlatformInterface.getRoleCreateTime();
                String roleId =   TextUtils.isEmpty(PlatformInterface.getRoleID())?"0": PlatformInterface.getRoleID();
                String gradeLevel = TextUtils.isEmpty(PlatformInterface.getLevel())?"0":PlatformInterface.getLevel();
                String serverId =  TextUtils.isEmpty(PlatformInterface.getAreaID())?"0":PlatformInterface.getAreaID();
                String roleName = TextUtils.isEmpty(PlatformInterface.getRoleName())?"无":PlatformInterface.getRoleName();
                String serverName = TextUtils.isEmpty(PlatformInterface.getAreaName())?"无":PlatformInterface.getAreaName();
                String  gameBalance = TextUtils.isEmpty(PlatformInterface.getRMBVal())?"0":PlatformInterface.getRMBVal();
                //创建一个角色信息的对象
                GameRoleInfo gameRoleInfo = new GameRoleInfo();
                gameRoleInfo.setServerID(serverId);//游戏区服ID，必传
                gameRoleInfo.setServerName(serverName);//游戏区服名称，必传
                gameRoleInfo.setGameRoleName(roleName);//角色名，必传
                gameRoleInfo.setGameRoleID(roleId);//游戏角色ID，必传
                gameRoleInfo.setGameBalance(gameBalance);//角色游戏币余额，必传
                gameRoleInfo.setVipLevel(roleVip);//游戏角色VIP等级，必传
                gameRoleInfo.setGameUserLevel(gradeLevel);//游戏角色等级， 必传
                gameRoleInfo.setPartyName("无");//当前角色所属帮派，
                gameRoleInfo.setRoleCreateTime(roleCtime);//必传 ，角色创建的时间，时间戳，10位整数
                gameRoleInfo.setPartyId("0");//当前角色所属帮派，
                gameRoleInfo.setGameRoleGender(roleGender);
                gameRoleInfo.setGameRolePower(rolePower);
                gameRoleInfo.setPartyRoleId("1");
                gameRoleInfo.setPartyRoleName("无");
                gameRoleInfo.setProfessionId("1");
                gameRoleInfo.setProfession("无");
                gameRoleInfo.setFriendlist("无");


                Log.i(DodLog.TAG, "reportGameRoleInfo  1111");
                //SDK所有的接口均需要传入一个Context的对象，请不要传null
                //提交角色数据的时候一定要在登录成功以后，否则调用接口报错
                User.getInstance().setGameRoleInfo(mContext, gameRoleInfo, isCreate);
            }
        });
    }

    @Override
    public int exitGame() {
        // The decision runs on the UI thread, so this returns 1 before any exit dialog or exit
        // callback.
        mContext.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                /**
                 * 判断渠道是否有退出框，有的话直接调用渠道sdk的退出接口
                 */
                if (QuickSDK.getInstance().isShowExitDialog()){
                    // With a channel exit dialog, the SDK handles the exit, and the game's exit
                    // then goes through the exit listener, which calls OnPlatformExit(false).
                    Sdk.getInstance().exit(mContext);
                    return;
                }else{
                    PlatformInterface.OnPlatformExit(true);
                }
            }
        });

        return 1;
    }

    @Override
    public int IsAdult() {
        return Adult_State;
    }

    @Override
    public String getIMEI() {
        String imeiStr = CommonUtil.getImei(mContext);
        // Joins three device identifiers with underscores, in the form imei_androidId_mac.
        return imeiStr+"_"+ CommonUtil.getAndroid(mContext)+"_"+ CommonUtil.getLocalMacAddressForAndroid6(mContext);
    }
}
