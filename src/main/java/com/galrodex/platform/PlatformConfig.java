/*
 * Caches the app's manifest meta-data bundle and package info in static fields during Init, then
 * serves string and version lookups from that cache. Init must run before any lookup.
 */
package com.galrodex.platform;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class PlatformConfig {

    private static Bundle mMetaData = null;
    private static PackageInfo packageInfo = null;

    public static Bundle GetMetaData() {
        return mMetaData;
    }

    /**
     * Any failure is only printed, so fields not yet assigned stay null.
     */
    public static void Init(Activity activity){

        try {
            ApplicationInfo appInfo=activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(),PackageManager.GET_META_DATA);

            mMetaData= appInfo.metaData;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs a non-null bundle; a missing key gives "".
     */
    public static String readMetaString(Bundle meta, String key) {
        if (!meta.containsKey(key)) {
            return "";
        }

        Object obj = meta.get(key);


        if (obj instanceof String) {
            return (String)obj;
        }
        else if (obj instanceof Integer) {
            // A numeric manifest value is stored as an Integer, so 123 becomes "123"; any other
            // type also gives "".
            return String.valueOf(obj);
        }

        return "";
    }

    public static String GetMetaDataValue(String key){
        return readMetaString(mMetaData, key);

    }

    /**
     * Gives 0 until Init has stored package info.
     */
    public static int GetPackageVersionCode() {
        if(packageInfo != null) {
            return packageInfo.versionCode;
        }
        return 0;
    }

    public static String GetPackageVersionName() {
        if(packageInfo != null) {
            return packageInfo.versionName;
        }
        return "";
    }
}
