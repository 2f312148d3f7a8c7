/*
 * Turns AdMob banner callbacks into AdMob.NotifyEvent calls with ad type 0. It uses
 * BannerAdMob.bannerView.isShown() to tell a first load from a later one. isShown is true only
 * when the view and all its ancestors are visible and attached, so it stays false until ShowBanner
 * adds the view.
 */
package com.solsatra.PublishingSDK;

import com.google.android.gms.ads.AdListener;

class BannerAdMobListener extends AdListener {
    @Override
    public void onAdLoaded() {
        // Example: after LoadBanner but before ShowBanner, this branch sends event 0, logged as
        // ADS_LOADED. Once the banner is on screen, each new load takes the else branch and sends
        // 4, then 1.
        if (BannerAdMob.bannerView != null && !BannerAdMob.bannerView.isShown()) {
            JavaUtils.AdsManagerLogInfo("BannerAdMobListener", "onAdLoaded", "First time called");
            JavaUtils.AdsManagerLogInfo("BannerAdMobListener", "onAdLoaded", "Notify Event ADS_LOADED");
            AdMob.NotifyEvent(0, 0);
        } else {
            JavaUtils.AdsManagerLogInfo("BannerAdMobListener ", "onAdLoaded", "Second or more times called");
            JavaUtils.AdsManagerLogInfo("BannerAdMobListener ", "onAdLoaded", "Notify Event ADS_FINISHED");
            AdMob.NotifyEvent(0, 4);
            JavaUtils.AdsManagerLogInfo("BannerAdMobListener ", "onAdLoaded", "Notify Event ADS_VIEW");
            AdMob.NotifyEvent(0, 1);
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        JavaUtils.AdsManagerLogError("BannerAdMobListener", "onAdFailedToLoad", String.format("Ad failed to load with error code %d.", errorCode));
        // The raw SDK error code is reported before any cleanup, whichever branch follows.
        AdMob.ReportInternalError(0, errorCode);
        // A banner not yet on screen is destroyed and reported with event 2 and the error code. A
        // banner already showing is removed through HideBanner, which sends event 4 instead.
        if (BannerAdMob.bannerView != null && !BannerAdMob.bannerView.isShown()) {
            BannerAdMob.DistroyBanner();
            JavaUtils.AdsManagerLog("BannerAdMobListener", "onAdFailedToLoad ", "Notify Event ADS_ERROR");
            AdMob.NotifyEvent(0, 2, errorCode);
        } else {
            BannerAdMob.HideBanner();
        }
    }

    @Override
    public void onAdOpened() {
        JavaUtils.AdsManagerLogInfo("BannerAdMobListener ", "onAdOpened", "");
        AdMob.NotifyEvent(0, 3);
        JavaUtils.AdsManagerLogInfo("BannerAdMobListener ", "onAdOpened", " Notify Event ADS_CLICKED");
    }

    @Override
    public void onAdClosed() {
        JavaUtils.AdsManagerLogInfo("BannerAdMobListener ", "onAdClosed ", "");
    }

    @Override
    public void onAdLeftApplication() {
        JavaUtils.AdsManagerLogInfo("BannerAdMobListener ", "onAdLeftApplication", "");
    }
}
