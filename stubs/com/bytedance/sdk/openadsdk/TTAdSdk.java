package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

/**
 * Stand-in for the ad SDK's entry point: init keeps the config, start succeeds once that config
 * holds an app id, and only then do ads load.
 */
public class TTAdSdk {
    public static final int ERROR_NO_APP_ID = 4000;
    private static final TTAdManager adManager = new TTAdManager();
    private static TTAdConfig config;
    private static boolean sdkReady;

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
        sdkReady = false;
    }

    public static void start(Callback callback) {
        sdkReady = config != null && !TextUtils.isEmpty(config.getAppId());
        if (sdkReady) {
            callback.success();
        } else {
            callback.fail(ERROR_NO_APP_ID, "app id is empty");
        }
    }

    public static boolean isSdkReady() {
        return sdkReady;
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }
}
