/*
 * Holds static state for the whole app: the channel that DodUnityPlayerActivity publishes in
 * onCreate, and the last role the game reported, which the channel reads back through the getters
 * (the tests show payment using them). Every message to the game goes through sendU3dMessage,
 * which sends the JSON as a string to one fixed callback object. The method name picks the handler
 * on the game side, so each name used here must match a handler there.
 */
package com.galrodex.platform;

import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The bridge between the game and Java. The game reaches the channel through getPlatform(), hands
 * its role in through SetRoleInfo, and hears back on its callback object through sendU3dMessage.
 */
public class PlatformInterface {
    /**
     * Every message goes to this game object; the tests cut this name plus one space from each
     * UnityPlayer log line, so renaming it changes both sides.
     */
    public static final String U3D_CALLBACK_OBJECT = "PlatformCallback";

    /**
     * Null until DodUnityPlayerActivity.onCreate calls setPlatform; getChannelId before then
     * throws a NullPointerException.
     */
    private static IThirdPlatform mPlatform;
    /**
     * The role fields start empty and then hold whatever strings the last SetRoleInfo passed,
     * unchecked and unconverted.
     */
    private static String roleID = "";
    private static String roleName = "";
    private static String level = "";
    private static String vipLv = "";
    private static String areaID = "";
    private static String areaName = "";
    private static String rmbVal = "";
    private static String roleCreateTime = "";
    private static String fightVal = "";
    private static String gender = "";

    public static void setPlatform(IThirdPlatform platform) {
        mPlatform = platform;
    }

    public static IThirdPlatform getPlatform() {
        return mPlatform;
    }

    public static String GetDodSdkCfg(String key) {
        return PlatformConfig.GetMetaDataValue(key);
    }

    public static String getChannelId() {
        return mPlatform.getChannelId();
    }

    /**
     * Replaces all ten fields together, with no partial update, so the game must resend every
     * field each time, for example after a level-up.
     */
    public static void SetRoleInfo(String roleID, String roleName, String level, String vipLv,
                                   String areaID, String areaName, String rmbVal,
                                   String roleCreateTime, String fightVal, String gender) {
        PlatformInterface.roleID = roleID;
        PlatformInterface.roleName = roleName;
        PlatformInterface.level = level;
        PlatformInterface.vipLv = vipLv;
        PlatformInterface.areaID = areaID;
        PlatformInterface.areaName = areaName;
        PlatformInterface.rmbVal = rmbVal;
        PlatformInterface.roleCreateTime = roleCreateTime;
        PlatformInterface.fightVal = fightVal;
        PlatformInterface.gender = gender;
    }

    public static String getRoleID() {
        return roleID;
    }

    public static String getRoleName() {
        return roleName;
    }

    public static String getLevel() {
        return level;
    }

    public static String getVipLv() {
        return vipLv;
    }

    public static String getAreaID() {
        return areaID;
    }

    public static String getAreaName() {
        return areaName;
    }

    public static String getRMBVal() {
        return rmbVal;
    }

    public static String getRoleCreateTime() {
        return roleCreateTime;
    }

    public static String getFightVal() {
        return fightVal;
    }

    public static String getGender() {
        return gender;
    }

    public static void sendU3dMessage(String method, JSONObject json) {
        // JSONObject.toString gives compact JSON, so an empty object reaches the game as {}, which
        // is what the tests expect.
        UnityPlayer.UnitySendMessage(U3D_CALLBACK_OBJECT, method, json.toString());
    }

    public static void onLoginSuccess(JSONObject json) {
        sendU3dMessage("onLoginSuccess", json);
    }

    public static void PlatformToGameLogout(JSONObject json) {
        sendU3dMessage("PlatformToGameLogout", json);
    }

    /**
     * noChannelDialog is true when the channel has no exit dialog of its own.
     */
    public static void OnPlatformExit(boolean noChannelDialog) {
        JSONObject json = new JSONObject();
        try {
            // If put throws, the trace is printed and the message still goes out, only without the
            // flag.
            json.put("NoChannelDialog", noChannelDialog);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendU3dMessage("OnPlatformExit", json);
    }
}
