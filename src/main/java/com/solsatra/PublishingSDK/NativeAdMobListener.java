/*
 * Receives AdMob callbacks for a native content ad and passes the results into NativeAdMob's
 * static state and AdMob.NotifyEvent, always with first argument 2. A successful load either
 * stores the ad for ShowContentAdView or destroys it if a hide came first. A failure tears down
 * and reports the SDK error code. An opened ad is reported as a click.
 */
package com.solsatra.PublishingSDK;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.formats.NativeContentAd;

class NativeAdMobListener extends AdListener implements NativeContentAd.OnContentAdLoadedListener
{

    public void onContentAdLoaded (NativeContentAd ad)
    {
        JavaUtils.AdsManagerLogInfo("NativeAdMobListener.java", "onContentAdLoaded", "");
        // If hide was called after the load started, the loaded ad is destroyed, not stored, and
        // no event is sent.
        if (!NativeAdMob.m_hideWasCalled)
        {
            // Kept for ShowContentAdView, which runs on a later ShowNative.
            NativeAdMob.nativeContentAd = ad;

            JavaUtils.AdsManagerLogInfo("NativeAdMobListener.java", "onContentAdLoaded", "Notify Event ADS_LOADED");
            AdMob.NotifyEvent(2, 0, 0, NativeAdMob.m_adsLocation);
        }
        else
        {
            JavaUtils.AdsManagerLogInfo("NativeAdMobListener.java", "onContentAdLoaded", "onContentAdLoaded(AdMob) native: Load success but no ad to show, hide was called before");
            ad.destroy();
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        JavaUtils.AdsManagerLogError("NativeAdMobListener.java", "onAdFailedToLoad", String.format("Ad failed to load with error code %d.", errorCode));
        // The same SDK code also goes out as the third argument of the error event below.
        AdMob.ReportInternalError(2, errorCode);
        // This clears m_loadWasCalled, so a HideNative after this failure sends no second event.
        NativeAdMob.DistroyNative();

        JavaUtils.AdsManagerLogInfo("NativeAdMobListener.java", "onAdFailedToLoad", "Notify Event ADS_ERROR");
        AdMob.NotifyEvent(2, 2, errorCode, NativeAdMob.m_adsLocation);
    }


    @Override
    public void onAdOpened() {
        JavaUtils.AdsManagerLogInfo("NativeAdMobListener.java", "onAdOpened ", "");
        JavaUtils.AdsManagerLogInfo("NativeAdMobListener.jav ", "onAdOpened", " Nofity Event ADS_CLICKED");
        // Opening the ad is reported as the clicked event, 3.
        AdMob.NotifyEvent(2, 3, 0, NativeAdMob.m_adsLocation);
    }

    @Override
    public void onAdClosed()
    {
        // Closing only logs; the finished event comes from HideNative instead.
        JavaUtils.AdsManagerLogInfo("NativeAdMobListener.java", "onAdClosed", "");
    }

    @Override
    public void onAdLeftApplication() {
        JavaUtils.AdsManagerLogInfo("NativeAdMobListener.java", "onAdLeftApplication", "");
    }
}
