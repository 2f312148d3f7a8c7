// Stand-in for the ironSource SDK's interstitial listener (f.j).
package com.ironsource.c.f;

import com.ironsource.c.d.b_2;

public interface j {
    void onInterstitialAdReady();

    void onInterstitialAdLoadFailed(b_2 error);

    void onInterstitialAdOpened();

    void onInterstitialAdClosed();

    void onInterstitialAdShowSucceeded();

    void onInterstitialAdShowFailed(b_2 error);

    void onInterstitialAdClicked();
}
