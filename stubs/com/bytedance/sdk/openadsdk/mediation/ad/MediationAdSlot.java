package com.bytedance.sdk.openadsdk.mediation.ad;

/**
 * Stand-in for the ad SDK's mediation settings of an ad request; it holds none here.
 */
public class MediationAdSlot {

    public static class Builder {

        public MediationAdSlot build() {
            return new MediationAdSlot();
        }
    }
}
