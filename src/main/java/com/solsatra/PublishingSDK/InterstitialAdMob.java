/*
 * Loads and shows a single AdMob interstitial held in a static field, doing all SDK work on the UI
 * queue of the parent view group. Each load replaces the field with a new ad whose
 * InterstitialAdMobListener turns SDK callbacks into AdMob events. Every request carries the
 * consent extras bundle from AdMob. Both calls silently do nothing when the parent view is
 * missing.
 */
package com.solsatra.PublishingSDK;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

class InterstitialAdMob {
    public static InterstitialAd interstitialAd;

    /**
     * location is used as the ad unit id, and the ad object from any earlier load is replaced by
     * the new one.
     */
    public static void LoadInterstitial(final String location) {
        if (AdsManager.parentViewGroup != null) {
            AdsManager.parentViewGroup.post(new Runnable() {
                @Override
                public void run() {
                    JavaUtils.AdsManagerLogInfo("InterstitialAdMob.java ", "LoadInterstitial", " sdkLocation = ("+ location +")");

                    interstitialAd = new InterstitialAd(AdsManager.mainActivity);
                    interstitialAd.setAdUnitId(location);
                    InterstitialAdMobListener adListener = new InterstitialAdMobListener();
                    interstitialAd.setAdListener(adListener);
                    AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                    // The consent extras are attached to every request through the AdMob adapter's
                    // network extras.
                    Bundle extras = AdMob.GetConsentBoundle();
                    adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                    AdRequest adRequest = adRequestBuilder.build();
                    interstitialAd.loadAd(adRequest);
                }
            });
        }
    }

    /**
     * The show runs only on the UI queue, and a null ad (one never loaded) is skipped rather than
     * shown.
     */
    public static void ShowInterstitial() {
        if (AdsManager.parentViewGroup != null) {
            AdsManager.parentViewGroup.post(new Runnable() {
                @Override
                public void run() {
                    JavaUtils.AdsManagerLogInfo("InterstitialAdMob.java ", "ShowInterstitial", "");
                    if (interstitialAd != null) { //If null => ads failed to init => don't want to crash the app
                        interstitialAd.show();
                    } else {
                        interstitialAd = null;
                    }
                }
            });
        }
    }
}
