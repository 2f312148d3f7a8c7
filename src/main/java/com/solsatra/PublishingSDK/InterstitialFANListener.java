/*
 * Turns Facebook Audience Network interstitial callbacks into FAN.NotifyEvent calls, with 1 as the
 * first argument and the event code named by the log line beside each. Error and dismissal first
 * queue InterstitialFAN.HideInterstitial, so the shared ad is destroyed and cleared, and then send
 * the error or finished event. Impressions are only logged.
 */
package com.solsatra.PublishingSDK;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class InterstitialFANListener implements InterstitialAdListener {
    @Override
    public void onAdLoaded(Ad ad) {
        JavaUtils.AdsManagerLogInfo("InterstitialFANListener.java", "onAdLoaded", "Notify Event ADS_LOADED");
        FAN.NotifyEvent(1, 0);
    }

    /**
     * Any error is sent as the error event with 0 as its extra argument rather than the SDK code.
     * The SDK code goes only to ReportInternalError, and only when error is non-null.
     */
    @Override
    public void onError(Ad ad, AdError error) {
        if(error != null) {
            JavaUtils.AdsManagerLogError("InterstitialFANListener.java", "onError", "Ad failed to load with error code "+ error.getErrorCode() +" and message " + error.getErrorMessage());
            FAN.ReportInternalError(1, error.getErrorCode());
        }
        InterstitialFAN.HideInterstitial();
        JavaUtils.AdsManagerLogInfo("InterstitialFANListener.java", "onError", "Notify Event ADS_ERROR");
        FAN.NotifyEvent(1, 2, 0);
    }

    @Override
    public void onAdClicked(Ad ad) {
        JavaUtils.AdsManagerLogInfo("InterstitialFANListener.java", "onAdClicked", "Notify Event ADS_CLICKED");
        FAN.NotifyEvent(1, 3);
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        JavaUtils.AdsManagerLogInfo("InterstitialFANListener.java", "onInterstitialDisplayed", "Notify Event ADS_VIEW");
        FAN.NotifyEvent(1, 1);
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        InterstitialFAN.HideInterstitial();
        JavaUtils.AdsManagerLogInfo("InterstitialFANListener.java", "onInterstitialDismissed", "Notify Event ADS_FINISHED");
        FAN.NotifyEvent(1, 4);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        JavaUtils.AdsManagerLogInfo("InterstitialFAN.java", "onLoggingImpression", "");
    }

}
