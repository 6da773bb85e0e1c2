/*
 * Rewarded-video backend built on the TT ad SDK: Init stores the activity, then on the UI thread
 * initializes and starts the SDK and creates mTTAdNative. ShowVideoAD moves to the UI thread and,
 * when no ad is waiting, builds an AdSlot from adParams and requests a reward video with this
 * object as listener. The load callback stores the ad in mttRewardVideoAd, and the cached callback
 * shows it and clears the field. Results reach the game as PlayVideoAdSuccess, PlayVideoError and
 * PlayVideoAdClose messages through PlatformInterface.sendU3dMessage.
 */
package com.galrodex.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;
import com.galrodex.platform.PlatformInterface;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TTAdImpl  implements IDodAD,TTAdNative.RewardVideoAdListener, TTRewardVideoAd.RewardAdInteractionListener

{
	/**
	 * Set in Init; ShowVideoAD posts to its UI thread and the cached callback shows the ad on it,
	 * so Init must come before both.
	 */
	private Activity mActivity;
	
	private String mCallbackGoName;

	@Override
	public void Init(final Activity activity, String callbackGoName) {
		Log.d("unity", "TTAdImpl Init");
		mActivity  = activity;
		mCallbackGoName = callbackGoName;
		// SDK init, start and createAdNative run later on the UI thread, so mTTAdNative is
		// assigned after Init has returned.
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
					TTAdSdk.init(activity, buildConfig(activity));
					// The start result only goes to the log; neither success nor fail notifies the
					// game.
					TTAdSdk.start(new TTAdSdk.Callback() {
						@Override
						public void success() {
							Log.i("TTAdImpl", "success: " + TTAdSdk.isSdkReady());
						}

						@Override
						public void fail(int code, String msg) {
							Log.i("TTAdImpl", "fail:  code = " + code + " msg = " + msg);
						}
					});
					TTAdSdk.getAdManager().requestPermissionIfNecessary(activity);
					Log.d("unity", "TTAdSdk.getAdManager().createAdNative");
					// 创建TTAdNative对象,用于调用广告请求接口
					mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
			}
		});
	}

	/**
	 * Privacy controller for the SDK config: location, Wi-Fi state, external writes, Android ID
	 * use and audio recording are refused, while the OAID, phone-state, MAC address and Android ID
	 * answers defer to the base class.
	 */
	private static TTCustomController getTTCustomController() {
		return new TTCustomController() {
			@Override
			public boolean isCanUseLocation() {
				return false;
			}

			@Override
			public String getDevOaid() {
				return super.getDevOaid();
			}

			@Override
			public boolean alist() {
				return false;
			}

			@Override
			public boolean isCanUsePhoneState() {
				return super.isCanUsePhoneState();
			}

			@Override
			public String getMacAddress(){
				return super.getMacAddress();
			}

			@Override
			public boolean isCanUseWifiState() {
				return false;
			}

			@Override
			public boolean isCanUseWriteExternal() {
				return false;
			}

			@Override
			public String getAndroidId() {
				return super.getAndroidId();
			}

			@Override
			public boolean isCanUseAndroidId() {
				return false;
			}

			@Override
			public MediationPrivacyConfig getMediationPrivacyConfig() {
				// OAID is off, personalised ads are limited and programmatic recommendation is
				// off; the custom lists come from the base class.
				return new MediationPrivacyConfig() {

					@Override
					public boolean isCanUseOaid() {
						return false;
					}

					@Override
					public boolean isLimitPersonalAds() {
						return true;
					}

					@Override
					public boolean isProgrammaticRecommend() {
						return false;
					}

					@Override
					public List<String> getCustomAppList() {
						return super.getCustomAppList();
					}

					@Override
					public List<String> getCustomDevImeis() {
						return super.getCustomDevImeis();
					}

				};

			}


			@Override
			public boolean isCanUsePermissionRecordAudio() {
				return false;
			}
		};
	}
	
	
    /**
     * App id and name are looked up under keys suffixed with the channel id, e.g. channel 7 reads
     * CSJAppID_7 and CSJAppName_7; debug is on only when CSJIsDeBug equals "true" exactly, case
     * included.
     */
    private static TTAdConfig buildConfig(Context context) {
    	String curAppId = PlatformInterface.GetDodSdkCfg("CSJAppID_"+PlatformInterface.getChannelId());
    	String curAppName = PlatformInterface.GetDodSdkCfg("CSJAppName_"+PlatformInterface.getChannelId());
		String isDebug = PlatformInterface.GetDodSdkCfg("CSJIsDeBug");
		boolean isDebugBool = isDebug.equals("true");
		Log.d("unity", "buildConfig:"+curAppId+" "+curAppName);
        return new TTAdConfig.Builder()
                .appId(curAppId)
                .useMediation(false)
                .appName(curAppName)		
                .titleBarTheme(1)
                .allowShowNotify(true)
                .debug(isDebugBool)
                .directDownloadNetworkType(4, 3)
                .customController(getTTCustomController())
                .build();
    }
    
    
    
    
    
    private TTAdNative mTTAdNative;
    
    /**
     * The negative codes mark this class's own failures and go out as ret in PlayVideoError, the
     * same path that carries SDK codes from onError.
     */
    private static final int HaveLoadedAdError = -1;
    private static final int BuildAdSlotInfoErr = -2;
    private static final int PlayVideoError = -3;
    private static final int PlayVideoAdSuccess = 0;
    
    
    /**
     * Holds an ad from onRewardVideoAdLoad until onRewardVideoCached shows it and resets the field
     * to null.
     */
    private TTRewardVideoAd mttRewardVideoAd;

	@Override
	public void ShowVideoAD(final String adParams) {
		Log.d("unity", "TTAdImpl ShowVideoAD "+adParams);
		
		mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// A loaded but unshown ad blocks a new load, and the caller gets PlayVideoError
				// with ret -1.
				if(mttRewardVideoAd != null)
				{
					NotifyGame(HaveLoadedAdError,"have loaded ad");
					return;					
				}
				
		    	loadAd(adParams);
			}
		});
		
	}
	
	@Override
	public void onResume()
	{
	}
	
	@Override
	public void onPause()
	{
	}
	
	@Override
	public void onDestroy()
	{
		// Only a pending ad's mediation manager is released; after an ad has been shown the field
		// is already null.
		if (mttRewardVideoAd != null&& mttRewardVideoAd.getMediationManager() != null) {

            mttRewardVideoAd.getMediationManager().destroy();

        }
		
	}
	
    // adParams is "codeId,adId"
    private void loadAd(String adParams) { 
    	try {
    		
    		// "123,456" gives codeId 123 and adId 456; input without a comma makes info[1] throw,
    		// which the outer catch reports.
    		String[] info = adParams.split("\\,");
    		String codeId = info[0];
    		String adId = info[1];
    		Log.d("unity", "loadAd: codeid =" + codeId);
    		// Uid, AdId and CodeId travel as the slot's media-extra JSON string; a JSONException
    		// only prints and leaves the keys not yet added out.
    		JSONObject obj = new JSONObject();
			try {
				obj.put("Uid",PlatformInterface.getRoleID());
				obj.put("AdId", adId);
				obj.put("CodeId",codeId);
			} catch (JSONException e) {
				e.printStackTrace();
			}
   		AdSlot adSlot =  new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setOrientation(1)

                    .setUserID(PlatformInterface.getRoleID())
                    
                    .setMediaExtra(obj.toString()) 
                    .setMediationAdSlot(new MediationAdSlot.Builder().build())
                    .build();  

    	Log.d("unity", "loadAd:");
    	// This object is passed as the listener, so onError, onRewardVideoAdLoad and
    	// onRewardVideoCached below receive the outcome.
    	mTTAdNative.loadRewardVideoAd(adSlot, this);
    	Log.d("unity", "loadRewardVideoAd:");
    	
    	} catch(Exception e) {
			// Any exception in the try block, including one from loadRewardVideoAd itself, reaches
			// the game as ret -2.
			NotifyGame(BuildAdSlotInfoErr,"build adslot info failed"); 
		}
    }
    
    @Override
    public void onError(int code, String message) {
		// SDK load failures pass the SDK's own code and message unchanged to the game.
		NotifyGame(code,message);
    }
    
    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
    	Log.d("unity", "loadRewardVideoAd:");
    	mttRewardVideoAd = ad;
    	// Registering this object routes onAdClose, onVideoError and onRewardArrived to the game.
    	mttRewardVideoAd.setRewardAdInteractionListener(this);
    }
    
    @Override
    public void onRewardVideoCached(TTRewardVideoAd ad) {
        if (mttRewardVideoAd != null) {
        	// The stored ad is shown, not the argument; clearing the field afterwards lets
        	// ShowVideoAD load again, and with no stored ad nothing happens.
        	mttRewardVideoAd.showRewardVideoAd(mActivity);
            mttRewardVideoAd = null;
        }
    }
    
    @Override
    public void onRewardVideoCached() {
    	
    }
    
    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdVideoBarClick() {
    }

    @Override
    public void onAdClose() {
		// Close is reported every time, apart from any reward, so one ad can yield both a success
		// and a close message.
		PlatformInterface.sendU3dMessage("PlayVideoAdClose", new JSONObject());
    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onVideoError() {
    	// Playback failure sends an empty object, without the ret and msg fields that NotifyGame
    	// adds.
    	PlatformInterface.sendU3dMessage("PlayVideoError", new JSONObject());
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName,int errorCode, String errorMsg) {
    	    	
    }

    @Override
    public void onRewardArrived(boolean isRewardValid, int rewardAmount, Bundle extraInfo) {

		// Success is sent only for a reward that the SDK marks valid.
		if (isRewardValid) {
			PlatformInterface.sendU3dMessage("PlayVideoAdSuccess", new JSONObject());
		}

    }
    
    /**
     * Sends PlayVideoError with ret turned into a string, e.g. -2 becomes "-2", plus msg; failures
     * while building or sending are only printed.
     */
    private void NotifyGame(int ret, String msg)
    {
    	try {
   	    	Log.e("Unity","on play ad failed ret:" + ret + " msg " + msg);

   	    JSONObject obj = new JSONObject();
			obj.put("ret",String.valueOf(ret));
			obj.put("msg", msg);
   			PlatformInterface.sendU3dMessage("PlayVideoError", obj);

  	    }catch (Exception e)
  	    {
  	    	e.printStackTrace();
  	    }
    	
    }

    @Override
    public void onSkippedVideo() {
    }
}
