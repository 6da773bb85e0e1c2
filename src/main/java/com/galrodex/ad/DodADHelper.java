/*
 * Keeps one lazily created instance that, on Init, picks an ad implementation from the DodAdType
 * meta-data entry and then forwards show and lifecycle calls to it. Until Init has run, mDodAd is
 * null and each forwarding method does nothing.
 */
package com.galrodex.ad;

import android.app.Activity;

import com.galrodex.platform.PlatformConfig;

public class DodADHelper {
    public interface IConstants
    {
        public static final String GroMoreAdType = "GroMoreAdType";
        public static final String DodTTAdType = "DodTTAdType";
    }
    /**
     * Once created by the first getInstance call, every later call returns this same object.
     */
    private static DodADHelper _instance;
    private IDodAD mDodAd;

    public static DodADHelper getInstance()
    {
        if(_instance == null)
        {
            _instance = new DodADHelper();
        }
        return _instance;
    }

    /**
     * InitChannel runs before the forward so an implementation exists to receive it; a repeated
     * Init replaces mDodAd with a new object.
     */
    public void Init(Activity activity,String callbackGoName)
    {
        InitChannel();
        if(mDodAd != null)
            mDodAd.Init(activity,callbackGoName);
    }

    public void ShowVideoAD(String adParams)
    {
        if(mDodAd != null)
            mDodAd.ShowVideoAD(adParams);
    }
    public void onResume()
    {
        if(mDodAd != null)
            mDodAd.onResume();
    }
    public void onPause()
    {
        if(mDodAd != null)
            mDodAd.onPause();
    }

    public void onDestroy()
    {
        if(mDodAd != null)
            mDodAd.onDestroy();

    }
    public void InitChannel()
    {
        // Reads DodAdType through PlatformConfig from the application meta-data; the switch keeps
        // one case per known type constant.
        String type = PlatformConfig.readMetaString(PlatformConfig.GetMetaData(), "DodAdType");
        // every ad type currently uses the TT implementation
        switch (type)
        {
            case IConstants.GroMoreAdType:
                mDodAd = new TTAdImpl();
                break;
            case IConstants.DodTTAdType:
                mDodAd = new TTAdImpl();
                break;
            default:
                mDodAd = new TTAdImpl();
                break;
        }
    }
    
}
