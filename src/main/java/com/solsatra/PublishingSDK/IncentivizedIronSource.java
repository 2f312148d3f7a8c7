/*
 * Connects IronSource rewarded video to the SDK's event stream, keeping all state in static fields
 * shared by every instance. ShowIncentivized records the current SDK and ads locations, sends a
 * request event and posts the show call to the UI queue. The listener methods later read those
 * same static locations when they send view, finished, reward and error events. A reward callback
 * only sets a flag, and the reward event goes out when the video closes.
 */
package com.solsatra.PublishingSDK;

import com.ironsource.c.d.b_2;
import com.ironsource.c.f.s;
import com.ironsource.c.k;

class IncentivizedIronSource implements s {
    private static String s_currentSDKLocation = "";
    private static String s_currentAdsLocation = "";
    private static String s_customID = "";
    /**
     * Set by onRewardedVideoAdRewarded and cleared when onRewardedVideoAdClosed sends the reward
     * event, so one reward yields at most one event.
     */
    private static boolean s_rewarded = false;

    /**
     * The stored ID becomes the first field of the id string built in ShowIncentivized; it stays
     * empty until this is called.
     */
    public static void SetCustomID(String customID) {
        s_customID = customID;
    }

    /**
     * Both locations are stored before the availability check, so even the failure event carries
     * them. When the check passes, an id string is built from three parts joined by '|'. For
     * example, stored ID "u1", ads location "menu" and customID "c9" give "u1|menu|c9". That
     * string is passed to k.b before the request event, and the call with sdkLocation is posted to
     * the UI queue.
     */
    public static void ShowIncentivized(final String sdkLocation, String adsLocation, String customID) {
        s_currentSDKLocation = sdkLocation;
        s_currentAdsLocation = adsLocation;

        if (k.a() && !k.d(sdkLocation)) {
            JavaUtils.AdsManagerLogInfo("IncentivizedIronSource.java", "ShowIncentivized", "sdkLocation = (" + sdkLocation+ ")");

            final String sid = s_customID+"|"+s_currentAdsLocation+"|"+customID;
            JavaUtils.AdsManagerLogInfo("IncentivizedIronSource.java", "ShowIncentivized", "sid = (" + sid+ ")");
            k.b(sid);

            JavaUtils.AdsManagerLogInfo("IncentivizedIronSource.java", "ShowIncetivized", "Notify Event ADS_REQUEST");
            IronSourceAds.NotifyEvent(3, s_currentSDKLocation, 5, 0, 0, "", s_currentAdsLocation);

            AdsManager.parentViewGroup.post(new Runnable() {
                @Override
                public void run() {
                    k.c(sdkLocation);
                }
            });
        } else {
            JavaUtils.AdsManagerLogInfo("IncentivizedIronSource.java", "onRewardedVideoAdShowFailed", "Ad not available for show");
            IronSourceAds.ReportInternalError(3, 11111);
            JavaUtils.AdsManagerLogError("IncentivizedIronSource.java", "onRewardedVideoAdShowFailed", "Notify Event ADS_ERROR");
            IronSourceAds.NotifyEvent(3, s_currentSDKLocation, 2, 0, 0, "", s_currentAdsLocation);
        }
    }

    /**
     * Runs the same check that ShowIncentivized uses and logs a warning when it fails, so a caller
     * can test availability before showing.
     */
    public static boolean CheckIncentivizedAdAvailable(String sdkLocation) {
        boolean ret = k.a() && !k.d(sdkLocation);

        if (!ret) {
            JavaUtils.AdsManagerLogWarning("IncentivizedIronSource.java", "CheckIncentivizedAdAvailable", "IronSource isRewardedVideoAvailable returned false for sdkLocation = (" + sdkLocation + ")");
        }

        return ret;
    }

    @Override
    public void onRewardedVideoAdOpened() {
        JavaUtils.AdsManagerLogInfo("IncentivizedIronSource.java", "onRewardedVideoAdOpened", "Notify Event ADS_VIEW");
        IronSourceAds.NotifyEvent(3, s_currentSDKLocation, 1, s_currentAdsLocation);
    }

    @Override
    public void onRewardedVideoAdClicked(com.ironsource.c.e.k placement) {
    }

    /**
     * The reward event is sent on close, after the finished event, when onRewardedVideoAdRewarded
     * came first. onRewardedVideoAdRewarded sends nothing itself.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        JavaUtils.AdsManagerLogInfo("IncentivizedIronSource.java", "onRewardedVideoAdClosed", "Notify Event ADS_FINISHED");
        IronSourceAds.NotifyEvent(3, s_currentSDKLocation, 4, s_currentAdsLocation);

        /* Push rewarded event after the video is closed */
        if (s_rewarded) {
            s_rewarded = false;
            JavaUtils.AdsManagerLogInfo("IncentivizedIronSource.java", "onRewardedVideoAdClosed", "Notify Event ADS_REWARD");
            IronSourceAds.NotifyEvent(3, s_currentSDKLocation, 6, 0, 0, "", s_currentAdsLocation);
        }
    }

    /**
     * Availability changes are only logged; callers learn availability through
     * CheckIncentivizedAdAvailable instead.
     */
    @Override
    public void onRewardedVideoAvailabilityChanged(boolean available) {
        JavaUtils.AdsManagerLogInfo("IncentivizedIronSource.java", "onRewardedVideoAvailabilityChanged", "IronSource Incentivized onRewardedVideoAvailabilityChanged " + available);
    }

    @Override
    public void onRewardedVideoAdStarted() {
        JavaUtils.AdsManagerLogInfo("IncentivizedIronSource.java", "onRewardedVideoAdStarted", "");
    }

    @Override
    public void onRewardedVideoAdEnded() {
        JavaUtils.AdsManagerLogInfo("IncentivizedIronSource.java", "onRewardedVideoAdEnded", "");
    }

    @Override
    public void onRewardedVideoAdRewarded(com.ironsource.c.e.k placement) {
        JavaUtils.AdsManagerLogInfo("IncentivizedIronSource.java", "onRewardedVideoAdRewarded", "");
        s_rewarded = true;
    }

    /**
     * Reports the error's code as an internal error when error is non-null, and sends the error
     * event in every case.
     */
    @Override
    public void onRewardedVideoAdShowFailed(b_2 error) {
        if(error != null) {
            JavaUtils.AdsManagerLogError("IncentivizedIronSource.java", "onRewardedVideoAdShowFailed", "Ad show failed with error code " + error.a() + " and message " + error.b());
            IronSourceAds.ReportInternalError(3, error.a());
        }
        JavaUtils.AdsManagerLogError("IncentivizedIronSource.java", "onRewardedVideoAdShowFailed", "Notify Event ADS_ERROR");
        IronSourceAds.NotifyEvent(3, s_currentSDKLocation, 2, 0, 0, "", s_currentAdsLocation);
    }
}
