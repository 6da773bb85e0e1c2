package com.quicksdk;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * Stand-in for the channel SDK's extra functions. The channel has no extras config and no parent
 * channel; function 0 gives its CPS code, function 105 the logged-in user's real-name state, which
 * setRealNameState sets (by default: not verified, age 0; a null age leaves the key out).
 */
public class Extend {
    public static final String CPS_CODE = "0";
    private static final Extend instance = new Extend();
    private final String deviceId = UUID.randomUUID().toString();
    private Integer age = 0;
    private boolean realName;

    public static Extend getInstance() {
        return instance;
    }

    public String getExtrasConfig(String key) {
        return "";
    }

    public int getParentChannelType() {
        return 0;
    }

    public String getDeviceID(Context context) {
        return deviceId;
    }

    public boolean isFunctionSupported(int funcType) {
        return funcType == 0 || funcType == 105;
    }

    public String callFunction(Context context, int funcType) {
        return funcType == 0 ? CPS_CODE : "";
    }

    public void setRealNameState(Integer age, boolean realName) {
        this.age = age;
        this.realName = realName;
    }

    public void callFunctionWithParamsCallBack(Context context, int funcType, BaseCallBack callBack) {
        if (funcType != 105 || User.getInstance().getUserInfo() == null) {
            callBack.onFailed("not supported or not logged in");
            return;
        }
        try {
            JSONObject state = new JSONObject();
            state.put("uid", User.getInstance().getUserInfo().getUID());
            state.put("age", age);
            state.put("realName", realName);
            state.put("resumeGame", realName);
            callBack.onSuccess(state);
        } catch (JSONException e) {
            callBack.onFailed(e.getMessage());
        }
    }
}
