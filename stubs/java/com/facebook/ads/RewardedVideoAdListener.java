// Stand-in for Audience Network's RewardedVideoAdListener: adds completed and closed callbacks.
package com.facebook.ads;

public interface RewardedVideoAdListener extends AdListener {
    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
