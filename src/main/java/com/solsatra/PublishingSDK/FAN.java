/*
 * Static entry point for Audience Network ads, which hands each ad kind to its own class. Banners
 * go to BannerFAN, interstitials to InterstitialFAN and natives to NativeFAN. Incentivized ads go
 * to IncentivizedFAN objects kept per placement in s_incentivizedMap, so Configure must run before
 * them because it creates that map. Each load method sends event 5, logged as ADS_REQUEST, right
 * after handing off, with ad type 0, 1, 2 or 3 for banner, interstitial, native and incentivized.
 * All events end in the native FanNotifyEvent.
 */
package com.solsatra.PublishingSDK;

import android.os.Build;

import com.facebook.ads.internal.util.AdInternalSettings;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * API for Facebook Audience Network SDK
 *
 */
class FAN {
    /**
     * Configure stops below this SDK_INT only after creating the map, so later incentivized calls
     * still find an empty map.
     */
    public static final int MINIMUM_API_LEVEL = 15;
    public static Map<String, IncentivizedFAN> s_incentivizedMap;

    /**
     * configure FAN SDK
     * @testMode enable FAN test ads
     */
    public static void Configure(boolean testMode) {
        // Each call creates a new map, dropping any IncentivizedFAN objects from earlier calls.
        s_incentivizedMap = new HashMap<String, IncentivizedFAN>();
        // Example: on API 14, event 103 is sent with ad type 3 and test mode is never set.
        if (Build.VERSION.SDK_INT < MINIMUM_API_LEVEL) {
            JavaUtils.AdsManagerLogInfo("FAN.java ","Configure", "Current API level is lower than the accepted API level: " + MINIMUM_API_LEVEL + ". FAN SDK will not be configured");
            NotifyEvent(3, 103);
            return;
        }

        if (testMode) {
            JavaUtils.AdsManagerLogInfo("FAN.java ","Configure", "FAN TEST ADS ENABLED!");
            // Test mode is only ever switched on here; passing false leaves the current setting
            // unchanged.
            AdInternalSettings.setTestMode(true);
        }
    }

    /**
     * @pos_x x position
     * @pos_y y position
     * @anchor anchor position
     */
    public static void ShowBanner(int pos_x, int pos_y, int anchor)
    {
        // The position is stored before BannerFAN.ShowBanner runs, because it applies
        // JavaUtils.bannerLayoutParams.
        JavaUtils.SetBannerPositionAndAnchor(pos_x, pos_y, anchor);
        BannerFAN.ShowBanner();
    }

    /**
     * @sdkLocation placement id
     */
    public static void LoadBanner(String sdkLocation){
        BannerFAN.LoadBanner(sdkLocation);
        JavaUtils.AdsManagerLogInfo("FAN.java","LoadBanner", " Notify Event ADS_REQUEST");
        // The event is sent right after the load is posted, without waiting for its result.
        NotifyEvent(0, 5);
    }

    /**

     * @pos_x x position
     * @pos_y y position
     * @anchor anchor position
     */
    public static void ChangeBanner(int pos_x, int pos_y, int anchor)
    {
        BannerFAN.ChangeBanner(pos_x, pos_y, anchor);
    }

    /**
     * @sdkLocation placement id
     */
    public static void LoadInterstitial(String sdkLocation){
        InterstitialFAN.LoadInterstitial(sdkLocation);
        JavaUtils.AdsManagerLogInfo("FAN.java","LoadInterstitial", "Notify Event ADS_REQUEST");
        NotifyEvent(1, 5);
    }

    public static void ShowInterstitial(){
        InterstitialFAN.ShowInterstitial();
    }


    public static void LoadNative(String sdkLocationA, String sdkLocationB) {
        NativeFAN.LoadNative(sdkLocationA, sdkLocationB);
        JavaUtils.AdsManagerLogInfo("FAN.java","LoadNative", "Notify Event ADS_REQUEST");
        NotifyEvent(2, 5);
    }

    public static void ShowNative(int pos_x, int pos_y, int anchor, int nativeType, String sdkLocationA, String sdkLocationB) {
        NativeFAN.ShowNative(pos_x, pos_y, anchor, nativeType, sdkLocationA, sdkLocationB);
    }

    /**
     * @placement placement id
     */
    public static void LoadIncentivized(String sdkLocation, String placement, String adsLocation){
        // Entries flagged m_shouldBeDeleted are purged first. Removal goes through the iterator,
        // so the map can shrink inside the loop without a ConcurrentModificationException.
        Iterator<Map.Entry<String, IncentivizedFAN>> iter =  s_incentivizedMap.entrySet().iterator();

        while (iter.hasNext()) {
            IncentivizedFAN incentivizedFAN = iter.next().getValue();
            if (incentivizedFAN.m_shouldBeDeleted){
                iter.remove();
            }
        }

        // Example: a second load for placement "p" reuses its object. If that object had set
        // m_shouldBeDeleted, the purge above removed it and a new one is created here.
        if (s_incentivizedMap.containsKey(placement)) {
            s_incentivizedMap.get(placement).LoadIncentivized(sdkLocation, placement, adsLocation);
        } else {
            IncentivizedFAN incentivizedFAN = new IncentivizedFAN();
            s_incentivizedMap.put(placement, incentivizedFAN);
            incentivizedFAN.LoadIncentivized(sdkLocation, placement, adsLocation);
        }

        JavaUtils.AdsManagerLogInfo("FAN.java","LoadIncentivized", "Notify Event ADS_REQUEST");
        NotifyEvent(3, 5);
    }

    /**
     * @placement placement id
     */
    public static void ShowIncentivized(String placement){

        // A placement never loaded, or purged by a later LoadIncentivized, gets event 2 with code
        // 0.
        if (s_incentivizedMap.containsKey(placement)) {
            s_incentivizedMap.get(placement).ShowIncentivized();
        } else {
            JavaUtils.AdsManagerLogInfo("FAN.java","ShowIncentivized", "Notify Event ADS_ERROR");
            NotifyEvent(3, 2, 0);
        }
    }

    public static void ChangeNative(int pos_x, int pos_y) {
        NativeFAN.ChangeNative(pos_x, pos_y);
    }

    public static void HideBanner() {
        BannerFAN.HideBanner();
    }

    public static void HideNative() {
        NativeFAN.HideNative();
    }

    /**
     * These overloads fill a missing code with 0 and a missing location with "", and every one
     * forwards to FanNotifyEvent.
     */
    public static void NotifyEvent(int adType, int event, int code)
    {
        FanNotifyEvent(adType, event, code, "");
    }

    public static void NotifyEvent(int adType, int event, int code, String location)
    {
        FanNotifyEvent(adType, event, code, location);
    }

    public static void NotifyEvent(int adType, int event)
    {
        FanNotifyEvent(adType, event, 0, "");
    }

    public static void NotifyEvent(int adType, int event, String location)
    {
        FanNotifyEvent(adType, event, 0, location);
    }

    /**
     * Implemented in native code through JNI; the Java side only declares the signatures.
     */
    native public static void FanNotifyEvent(int adType, int event, int code, String location);
    native public static void ReportInternalError(int adType, int errorCode);
};
