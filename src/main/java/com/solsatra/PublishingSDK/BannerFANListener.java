/*
 * Handles Audience Network banner callbacks and reports them through FAN.NotifyEvent with ad type
 * 0. Like the AdMob listener, it uses BannerFAN.bannerView.isShown() to tell a banner not yet on
 * screen from one that is showing.
 */
package com.solsatra.PublishingSDK;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

class BannerFANListener implements AdListener {
    @Override
    public void onError(Ad ad, AdError adError) {
        JavaUtils.AdsManagerLogInfo("BannerFANListener.java", "onError", "");
        // A null adError skips the internal error report but still reaches the cleanup below.
        if (adError != null) {
            JavaUtils.AdsManagerLogError("BannerFANListener.java", "onError", "Ad failed to load with error code " + adError.getErrorCode() + " and message " + adError.getErrorMessage());
            FAN.ReportInternalError(0, adError.getErrorCode());
        }

        // Before ShowBanner, the banner is destroyed and event 2 is sent with code 0, not the
        // SDK's code. After ShowBanner, HideBanner runs and sends event 4.
        if (BannerFAN.bannerView != null && !BannerFAN.bannerView.isShown()) {
            BannerFAN.DistroyBanner();
            JavaUtils.AdsManagerLog("BannerFANListener.java ", " onError ", "Notify Event ADS_ERROR");
            FAN.NotifyEvent(0, 2, 0);
        } else {
            BannerFAN.HideBanner();
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (BannerFAN.bannerView != null && !BannerFAN.bannerView.isShown()) {
            JavaUtils.AdsManagerLogInfo("BannerFANListener.java", "onAdLoaded", "First time called");
            JavaUtils.AdsManagerLogInfo("BannerFANListener.java", "onAdLoaded", "Notify Event ADS_LOADED");
            FAN.NotifyEvent(0, 0);
        } else {
            JavaUtils.AdsManagerLogInfo("BannerFANListener.java ", "onAdLoaded ", "Second or more times called");
            JavaUtils.AdsManagerLogInfo("BannerFANListener.java", "onAdLoaded ", "Nofity Event ADS_VIEW");
            FAN.NotifyEvent(0, 1);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        JavaUtils.AdsManagerLogInfo("BannerFANListener.java", "onAdClicked", "Notify Event ADS_CLICKED");
        FAN.NotifyEvent(0, 3);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        JavaUtils.AdsManagerLogInfo("BannerFAN.java", "onLoggingImpression", "");
    }
}
