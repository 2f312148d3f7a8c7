/*
 * Connects interstitial ads between the game's native side and the SDK class k. LoadInterstitial
 * stores the two location strings in static fields, reports an event through
 * IronSourceAds.NotifyEvent and then calls k.b. ShowInterstitial posts a call to k.e. The instance
 * methods are the callbacks of interface j: IronSourceAds.Configure creates one instance and
 * passes it to k.a. Every callback reports its event under the static locations, so each event
 * carries whatever the most recent LoadInterstitial stored.
 */
package com.solsatra.PublishingSDK;

import com.ironsource.c.d.b_2;
import com.ironsource.c.f.j;
import com.ironsource.c.k;

class InterstitialIronSource implements j
{
    /**
     * Static so the instance callbacks can read them. Only LoadInterstitial writes them, so they
     * stay null until the first load, and ShowInterstitial never changes them.
     */
    private static String m_currentSDKLocation;
    private static String m_currentAdsLocation;

    public static void ShowInterstitial(final String sdkLocation, final String adsLocation)
    {
        // View.post runs k.e on the UI thread rather than on the caller's thread; only sdkLocation
        // reaches k.e.
        AdsManager.parentViewGroup.post(new Runnable()
        {
            public void run()
            {
                k.e(sdkLocation);
            }
        });
    }

    public static void LoadInterstitial(String sdkLocation, String adsLocation)
    {
        // The locations are stored before k.b runs, so the callbacks that follow this load report
        // under them; a second load before those callbacks arrive overwrites them.
        m_currentSDKLocation = sdkLocation;
        m_currentAdsLocation = adsLocation;
        JavaUtils.AdsManagerLog("InterstitialIronSource.java", "LoadInterstitial", "Notify Event ADS_REQUEST");
        IronSourceAds.NotifyEvent(1, m_currentSDKLocation, 5, m_currentAdsLocation);

        k.b(); // starts the actual load in the SDK; the result arrives through onInterstitialAdReady or onInterstitialAdLoadFailed
    }

    @Override
    public void onInterstitialAdReady() {
        JavaUtils.AdsManagerLog("InterstitialIronSource.java ", " onInterstitialAdReady ", "IronSource Interstitial is ready.");
        IronSourceAds.NotifyEvent(1, m_currentSDKLocation, 0, m_currentAdsLocation);

    }
    @Override
    public void onInterstitialAdLoadFailed(b_2 ironSourceError)
    {
        // The error object may be null, and the event below is sent either way: event id 2 with
        // zero counts and an empty reward name, the same event the show-failure callback sends.
        if (ironSourceError != null)
        {
            JavaUtils.AdsManagerLog("InterstitialIronSource.java ", " onInterstitialAdLoadFailed ", "IronSource load failed with code " + ironSourceError.a() + ": " + ironSourceError.b());
            IronSourceAds.ReportInternalError(1, ironSourceError.a());
        }
        JavaUtils.AdsManagerLogError("IncentivizedIronSource.java", "onInterstitialAdLoadFailed", "Notify Event ADS_ERROR");
        IronSourceAds.NotifyEvent(1, m_currentSDKLocation, 2, 0, 0, "", m_currentAdsLocation);

    }
    @Override
    public void onInterstitialAdOpened()
    {
        JavaUtils.AdsManagerLog("InterstitialIronSource.java ", " onInterstitialAdOpened ", "IronSource Interstitial OPENED.");
        IronSourceAds.NotifyEvent(1, m_currentSDKLocation, 1, m_currentAdsLocation);

    }
    @Override
    public void onInterstitialAdClosed()
    {

        JavaUtils.AdsManagerLog("InterstitialIronSource.java ", " onInterstitialAdClosed ", "IronSource Interstitial CLOSED.");
        IronSourceAds.NotifyEvent(1, m_currentSDKLocation, 4, m_currentAdsLocation);
    }
    @Override
    public void onInterstitialAdShowSucceeded() {
        JavaUtils.AdsManagerLog("InterstitialIronSource.java ", " onInterstitialAdShowSucceeded ", "IronSource Interstitial Show Succeeded.");
    }
    @Override
    public void onInterstitialAdShowFailed(b_2 ironSourceError)
    {
        if (ironSourceError != null)
        {
            JavaUtils.AdsManagerLog("InterstitialIronSource.java ", " onInterstitialAdShowFailed ", "IronSource show failed with code " + ironSourceError.a() + ": " + ironSourceError.b());
            IronSourceAds.ReportInternalError(1, ironSourceError.a());
        }
        JavaUtils.AdsManagerLogError("IncentivizedIronSource.java", "onInterstitialAdShowFailed", "Notify Event ADS_ERROR");
        IronSourceAds.NotifyEvent(1, m_currentSDKLocation, 2, 0, 0, "", m_currentAdsLocation);

    }
    @Override
    public void onInterstitialAdClicked() {
        JavaUtils.AdsManagerLog("InterstitialIronSource.java", "onInterstitialAdClicked", " ronSource Interstitial was clicked.");
        IronSourceAds.NotifyEvent(1, m_currentSDKLocation, 3, m_currentAdsLocation);

    }

}
