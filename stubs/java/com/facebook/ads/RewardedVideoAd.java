// Stand-in for Audience Network's RewardedVideoAd: holds load state; no video is played.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * loadAd posts onAdLoaded when the placement id is non-empty and onError with a no-fill AdError
 * (1001) otherwise. show() on a loaded ad posts onLoggingImpression, onRewardedVideoCompleted,
 * onRewardServerSuccess (S2S listeners only) and onRewardedVideoClosed, uses the ad up and
 * returns true; otherwise it returns false and posts nothing. Nothing is delivered after destroy.
 */
public class RewardedVideoAd implements Ad {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private RewardedVideoAdListener adListener;
    private RewardData rewardData;
    private boolean loaded;
    private boolean destroyed;

    public RewardedVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(RewardedVideoAdListener adListener) {
        this.adListener = adListener;
    }

    public void setRewardData(RewardData rewardData) {
        this.rewardData = rewardData;
    }

    public void loadAd() {
        final boolean fills = !TextUtils.isEmpty(placementId);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                loaded = fills;
                if (adListener == null) {
                    return;
                }
                if (fills) {
                    adListener.onAdLoaded(RewardedVideoAd.this);
                } else {
                    adListener.onError(RewardedVideoAd.this, AdError.noFill());
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded && !destroyed;
    }

    public boolean show() {
        if (!isAdLoaded()) {
            return false;
        }
        loaded = false;
        post(0);
        post(1);
        post(2);
        post(3);
        return true;
    }

    private void post(final int step) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || adListener == null) {
                    return;
                }
                if (step == 0) {
                    adListener.onLoggingImpression(RewardedVideoAd.this);
                } else if (step == 1) {
                    adListener.onRewardedVideoCompleted();
                } else if (step == 2) {
                    if (adListener instanceof S2SRewardedVideoAdListener) {
                        ((S2SRewardedVideoAdListener) adListener).onRewardServerSuccess();
                    }
                } else {
                    adListener.onRewardedVideoClosed();
                }
            }
        });
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    @Override
    public void destroy() {
        destroyed = true;
        loaded = false;
    }
}
