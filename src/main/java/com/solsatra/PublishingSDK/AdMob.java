package com.solsatra.PublishingSDK;

import android.os.Bundle;

/**
 * Event bridge between the AdMob classes and the native core, as FAN is for FAN.
 */
class AdMob {
    /**
     * Set once by the core from the app's consent for personalised ads.
     */
    static boolean s_personalizedAdsConsent = true;

    static void SetConsent(boolean consent) {
        s_personalizedAdsConsent = consent;
    }

    /**
     * AdMobAdapter extras: "npa" = "1" asks for non-personalised ads when the user gave no consent.
     */
    static Bundle GetConsentBoundle() {
        Bundle extras = new Bundle();
        if (!s_personalizedAdsConsent) {
            extras.putString("npa", "1");
        }
        return extras;
    }

    /**
     * The first argument is 0 for banner, 1 for interstitial and 2 for native; missing values are
     * 0 and "".
     */
    public static void NotifyEvent(int adType, int event) {
        AdMobNotifyEvent(adType, event, 0, "");
    }

    public static void NotifyEvent(int adType, int event, int code) {
        AdMobNotifyEvent(adType, event, code, "");
    }

    public static void NotifyEvent(int adType, int event, int code, String location) {
        AdMobNotifyEvent(adType, event, code, location);
    }

    native public static void AdMobNotifyEvent(int adType, int event, int code, String location);
    native public static void ReportInternalError(int adType, int errorCode);
}
