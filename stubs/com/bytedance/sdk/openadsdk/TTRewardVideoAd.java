package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the ad SDK's rewarded video: showing it plays it through at once (shown, completed,
 * reward arrived, closed); once destroyed it shows nothing.
 */
public class TTRewardVideoAd {
    private RewardAdInteractionListener listener;
    private boolean destroyed;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardAmount, Bundle extraInfo);

        void onSkippedVideo();
    }

    public interface MediationManager {
        void destroy();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        if (destroyed || listener == null) {
            return;
        }
        // These callbacks run in order before showRewardVideoAd returns, always with a reward
        // amount of 1. The SDK instead opens its player screen and calls them as the video plays.
        listener.onAdShow();
        listener.onVideoComplete();
        listener.onRewardArrived(true, 1, new Bundle());
        listener.onAdClose();
    }

    public MediationManager getMediationManager() {
        return new MediationManager() {
            @Override
            public void destroy() {
                destroyed = true;
            }
        };
    }
}
