/*
 * Translates AdMob interstitial callbacks into AdMob.NotifyEvent calls, each with 1 as the first
 * argument and the event code named by the log line beside it. Only a failed load also reports an
 * internal error and passes the SDK error code as a third argument.
 */
package com.solsatra.PublishingSDK;

import com.google.android.gms.ads.AdListener;

class InterstitialAdMobListener extends AdListener {
    @Override
    public void onAdLoaded() {
        JavaUtils.AdsManagerLogInfo("InterstitialAdMobListener.java", "onAdLoaded", "Notify Event ADS_LOADED");
        AdMob.NotifyEvent(1, 0);
    }

    /**
     * The same SDK code goes both to ReportInternalError and into the error event.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        JavaUtils.AdsManagerLogError("InterstitialAdMobListener.java", "onAdFailedToLoad", String.format("Ad failed to load with error code %d.", errorCode));
        AdMob.ReportInternalError(1, errorCode);
        JavaUtils.AdsManagerLogInfo("InterstitialAdMobListener.java", "onAdFailedToLoad ", "Notify Event ADS_ERROR");
        AdMob.NotifyEvent(1, 2, errorCode);
    }

    @Override
    public void onAdOpened() {
        JavaUtils.AdsManagerLogInfo("InterstitialAdMobListener.java", "onAdOpened", "Notify Event ADS_VIEW");
        AdMob.NotifyEvent(1, 1);
    }

    @Override
    public void onAdClosed() {
        JavaUtils.AdsManagerLogInfo("InterstitialAdMobListener.java", "onAdClosed", "Notify Event ADS_FINISHED");
        AdMob.NotifyEvent(1, 4);
    }

    /**
     * Leaving the application is counted as the click event (3).
     */
    @Override
    public void onAdLeftApplication() {
        JavaUtils.AdsManagerLogInfo("InterstitialAdMobListener.java", "onAdLeftApplication", "Notify Event ADS_CLICKED");
        AdMob.NotifyEvent(1, 3);
    }
}
