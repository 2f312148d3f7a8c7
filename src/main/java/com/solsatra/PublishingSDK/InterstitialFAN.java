/*
 * Manages a single Facebook Audience Network interstitial in a static field, posting each load,
 * show and destroy to the parent view group's UI queue. LoadInterstitial replaces the field with a
 * new ad wired to a fresh InterstitialFANListener. That listener calls HideInterstitial after an
 * error or dismissal, so the field is null again until the next load. Every call is skipped when
 * the parent view is missing.
 */
package com.solsatra.PublishingSDK;

import com.facebook.ads.InterstitialAd;

public class InterstitialFAN {
    public static InterstitialAd interstitialAd;

    public static void LoadInterstitial(final String location) {
        if (AdsManager.parentViewGroup != null) {
            AdsManager.parentViewGroup.post(new Runnable() {
                @Override
                public void run() {
                    JavaUtils.AdsManagerLogInfo("InterstitialFAN.java", "LoadInterstitial", "sdkLocation = (" + location + ")");
                     // location is the placement id passed to the ad's constructor.
                     interstitialAd = new InterstitialAd(AdsManager.mainActivity, location);
                        InterstitialFANListener listener = new InterstitialFANListener();
                        interstitialAd.setAdListener(listener);
                        interstitialAd.loadAd();
                }
            });
        }
    }

    public static void ShowInterstitial() {
        // Checks for a null ad both before posting and again on the UI thread, because a hide
        // queued earlier may clear the field in between.
        if (AdsManager.parentViewGroup != null && interstitialAd != null) {
            AdsManager.parentViewGroup.post(new Runnable() {
                @Override
                public void run() {
                    JavaUtils.AdsManagerLogInfo("InterstitialFAN.java", "ShowInterstitial", "");
                    if (interstitialAd != null) { //If null => ads failed to init => don't want to crash the app
                        interstitialAd.show();
                    } else {
                        interstitialAd = null;
                    }
                }
            });
        }
    }

    /**
     * Destroys and clears the ad on the UI queue, so a later show finds null and does nothing.
     */
    public static void HideInterstitial() {
        if (AdsManager.parentViewGroup != null) {
            AdsManager.parentViewGroup.post(new Runnable() {
                @Override
                public void run() {
                    JavaUtils.AdsManagerLogInfo("InterstitialFAN.java", "HideInterstitial", "");
                    if (interstitialAd != null) {
                        interstitialAd.destroy();
                        interstitialAd = null;
                    }
                }
            });
        }
    }
}
