/*
 * Each getter reads its identifier from the platform on every call, with no caching. The IMEI and
 * MAC readers catch every exception and fall back to "", while the Android ID reader lets
 * exceptions through.
 */
package com.galrodex.utils;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Device ids for ThirdPlatform.getIMEI. What the device won't give is "".
 */
public class CommonUtil {

    public static String getImei(Context context) {
        try {
            // Without phone-state permission, getDeviceId throws a SecurityException; that case,
            // and a null result, both become "".
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAndroid(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    /**
     * The wlan0 MAC as read from the network interfaces, e.g. "02:00:00:00:00:00".
     */
    public static String getLocalMacAddressForAndroid6(Context context) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = nif.getHardwareAddress();
                // Only the interface named wlan0, matched case-insensitively, counts; the first
                // one with a hardware address wins, and if there is none the method returns "".
                if (!nif.getName().equalsIgnoreCase("wlan0") || mac == null) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // %02X pads and upper-cases each byte, and a negative byte such as -1 prints
                    // as FF, so each part is always two characters.
                    sb.append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
