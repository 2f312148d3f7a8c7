// Stand-in for the ironSource SDK's banner listener (f.b_2).
package com.ironsource.c.f;

public interface b_2 {
    void onBannerAdLoaded();

    void onBannerAdLoadFailed(com.ironsource.c.d.b_2 error);

    void onBannerAdClicked();

    void onBannerAdScreenPresented();

    void onBannerAdScreenDismissed();

    void onBannerAdLeftApplication();
}
