// Stand-in for the ironSource SDK's rewarded-video listener (f.s).
package com.ironsource.c.f;

import com.ironsource.c.d.b_2;
import com.ironsource.c.e.k;

public interface s {
    void onRewardedVideoAdOpened();

    void onRewardedVideoAdClicked(k placement);

    void onRewardedVideoAdClosed();

    void onRewardedVideoAvailabilityChanged(boolean available);

    void onRewardedVideoAdStarted();

    void onRewardedVideoAdEnded();

    void onRewardedVideoAdRewarded(k placement);

    void onRewardedVideoAdShowFailed(b_2 error);
}
