/*
 * Gives the game's native code static entry points and forwards them to the interstitial,
 * incentivized and banner classes, while two JNI methods carry events back to native code.
 * Configure must run first. It passes the consent flag to k.a and fills the three public static
 * handler fields. It then hands the interstitial and incentivized objects to k.a, installs a log
 * listener and gives the custom id to both k and IncentivizedIronSource. It ends with k.a on
 * mainActivity and appID. Banner calls first store position and anchor in JavaUtils, so the banner
 * layout is rebuilt before BannerIronSource acts.
 */
package com.solsatra.PublishingSDK;

import com.ironsource.c.d.c_2;
import com.ironsource.c.d.e_2;
import com.ironsource.c.k;

/**
 * The IronSourceAds class represents the interface between game's native code and IronSource Java SDK.
 */
class IronSourceAds
{
    /**
     * Null until Configure runs; each call to Configure replaces all three with new objects.
     */
    public static IncentivizedIronSource incentivizedIS;
    public static InterstitialIronSource interstitialIS;
    public static BannerIronSource bannerIS;

    // this methods represents the interface part between game's native code and SDK
    public static void Configure(String appID, String customID, boolean gdprConsent)
    {

        JavaUtils.AdsManagerLogInfo("IronSourceAds.java ", "Configure", "appID = (" + appID + "), customId = (" + customID + ")");
        k.a(gdprConsent);
        JavaUtils.AdsManagerLogInfo("IronSourceAds.java ", "Configure", "IronSource SDK is now informed about the user's choice regarding personalized ads. User consent = " + gdprConsent);
        interstitialIS = new InterstitialIronSource();
        incentivizedIS = new IncentivizedIronSource();
        bannerIS = new BannerIronSource();

        k.a(interstitialIS);   // Ads availability callbacks
        k.a(incentivizedIS);   // Ads availability callbacks

        // forward the SDK's internal log
        k.a(new e_2() {
            @Override
            public void onLog(c_2.a_2 level, String message, int scope) {
                JavaUtils.AdsManagerLogInfo("IronSourceAds.java ", "IronSourceInternalLog ", message);
            }

        });

        k.a(customID);

        IncentivizedIronSource.SetCustomID(customID);



        // Initialize Ads
        k.a(AdsManager.mainActivity, appID);

    }

    public static void ShowIncentivized(String sdkLocation, String adsLocation, String placement)
    {
        IncentivizedIronSource.ShowIncentivized(sdkLocation, adsLocation, placement);
    }

    public static boolean CheckIncentivizedAdAvailable(String sdkLocation)
    {
        return IncentivizedIronSource.CheckIncentivizedAdAvailable(sdkLocation);
    }

    public static void LoadBanner(String sdkLocation, String adsLocation)
    {
        BannerIronSource.LoadBanner(sdkLocation, adsLocation);
    }

    /**
     * Position and anchor are applied first so that JavaUtils has rebuilt its banner layout
     * parameters before BannerIronSource.ShowBanner runs.
     */
    public static void ShowBanner(String sdkLocation, String adsLocation, int posX, int posY, int anchor)
    {
        JavaUtils.SetBannerPositionAndAnchor(posX, posY, anchor);
        BannerIronSource.ShowBanner(sdkLocation, adsLocation);
    }

    public static void ChangeBanner(int posX, int posY, int anchor)
    {
        BannerIronSource.ChangeBanner(posX, posY, anchor);
    }

    public static void HideBanner()
    {
        BannerIronSource.HideBanner();
    }

    public static void LoadInterstitial(String sdkLocation, String adsLocation)
    {
        InterstitialIronSource.LoadInterstitial(sdkLocation, adsLocation);
    }

    public static void ShowInterstitial(String sdkLocation, String adsLocation)
    {
        InterstitialIronSource.ShowInterstitial(sdkLocation, adsLocation);
    }


    /**
     * Unlike the other entry points these are instance methods, so calling them needs an
     * IronSourceAds object.
     */
    public void Pause() {
        k.b(AdsManager.mainActivity);
    }

    public void Resume() {
        k.a(AdsManager.mainActivity);
    }


    /**
     * Short overload that fills the reward fields with a zero count, zero time and a single-space
     * reward name before calling the native method.
     */
    public static     void NotifyEvent(int platform_id, String networkName, int eventId, String location) {
        IronSourceNotifyEvent(platform_id, networkName, eventId, 0, 0, " ", location);
    }

    public static void NotifyEvent(int platform_id, String networkName, int eventId, int _rewardCount, int _timeToReward, String rewardName, String location) {
        IronSourceNotifyEvent(platform_id, networkName, eventId, _rewardCount, _timeToReward, rewardName, location);
    }

    /**
     * Implemented in native code; the native library must be loaded before the first call, or Java
     * throws UnsatisfiedLinkError.
     */
    private native static void IronSourceNotifyEvent(int platformID, String sdkStr, int eventType, int rewardCount, int _timeToReward, String rewardItem, String location);

    public native static void ReportInternalError(int platformID, int code);
}
