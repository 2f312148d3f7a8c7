// Stand-in for Audience Network's S2SRewardedVideoAdListener: adds the reward server callbacks.
package com.facebook.ads;

public interface S2SRewardedVideoAdListener extends RewardedVideoAdListener {
    void onRewardServerSuccess();

    void onRewardServerFailed();
}
