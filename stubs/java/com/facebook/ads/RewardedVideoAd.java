// Stand-in for Audience Network's RewardedVideoAd: holds load state; no video is played.
package com.facebook.ads;

import android.content.Context;

/**
 * show() on a loaded ad posts onLoggingImpression, onRewardedVideoCompleted, onRewardServerSuccess
 * (S2S listeners only) and onRewardedVideoClosed, uses the ad up and returns true; otherwise it
 * returns false and posts nothing.
 */
public class RewardedVideoAd implements Ad {
    private final AdDelivery delivery;
    private RewardData rewardData;

    public RewardedVideoAd(Context context, String placementId) {
        delivery = new AdDelivery(this, placementId);
    }

    public void setAdListener(RewardedVideoAdListener adListener) {
        delivery.listener = adListener;
    }

    public void setRewardData(RewardData rewardData) {
        this.rewardData = rewardData;
    }

    public void loadAd() {
        delivery.load();
    }

    public boolean isAdLoaded() {
        return delivery.loaded && !delivery.destroyed;
    }

    public boolean show() {
        if (!delivery.use()) {
            return false;
        }
        final RewardedVideoAdListener listener = (RewardedVideoAdListener) delivery.listener;
        delivery.post(() -> listener.onLoggingImpression(this));
        delivery.post(listener::onRewardedVideoCompleted);
        if (listener instanceof S2SRewardedVideoAdListener) {
            delivery.post(((S2SRewardedVideoAdListener) listener)::onRewardServerSuccess);
        }
        delivery.post(listener::onRewardedVideoClosed);
        return true;
    }

    @Override
    public String getPlacementId() {
        return delivery.placementId;
    }

    @Override
    public void destroy() {
        delivery.destroy();
    }
}
