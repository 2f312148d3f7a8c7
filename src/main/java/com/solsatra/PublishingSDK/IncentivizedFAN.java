/*
 * Wraps one Facebook Audience Network rewarded video per instance and turns each of its callbacks
 * into a FAN.NotifyEvent call tagged with the stored ads location. LoadIncentivized creates and
 * loads a RewardedVideoAd on the parent view's UI queue, ShowIncentivized shows it there, and the
 * SDK then calls this object back. m_AdState records whether a load or a show is in flight, so
 * onError can report the right event; onAdLoaded and onRewardedVideoClosed reset it to UNKNOWN.
 * Load times are kept per placement, so a cached ad older than 60 minutes is replaced instead of
 * reused. Hide and failed-show paths set m_shouldBeDeleted, which this class only sets and never
 * reads.
 */
package com.solsatra.PublishingSDK;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardData;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.facebook.ads.S2SRewardedVideoAdListener;

import java.util.Calendar;
import java.util.HashMap;

class IncentivizedFAN implements RewardedVideoAdListener, S2SRewardedVideoAdListener {

    /**
     * Cleared by HideIncentivized and set again at the start of each new load. While it is false,
     * onAdLoaded sends no loaded event and ShowIncentivized reports an error instead of showing.
     */
    public boolean m_incentivizedAvailableForShow = true;
    /**
     * Set on every hide and every failed show, and never reset to false within this class.
     */
    public boolean m_shouldBeDeleted = false;
    public String m_adsLocation;
    public RewardedVideoAd m_rewardedVideoAd;

    /**
     * Maps a placement id to the wall-clock millis of its last successful load. It is written in
     * onAdLoaded with the id the SDK reports and read by LoadingTimeExpired with the sdkLocation
     * passed to LoadIncentivized.
     */
    public HashMap<String, Long> m_placementToTimeOfLoadingMap = new HashMap<String, Long>();
    /**
     * Last SDK error code seen in onError, sent along with the error event from ShowIncentivized;
     * it stays 0 until an error arrives.
     */
    public int m_errorCode;

    /**
     * Tells which request is in flight, so onError can tell a failed load from a failed show;
     * UNKNOWN means neither.
     */
    enum IncentivizedFANAdState {
        UNKNOWN,
        LOADING,
        SHOWING
    }

    public IncentivizedFANAdState m_AdState = IncentivizedFANAdState.UNKNOWN;

    public IncentivizedFAN() {}

    /**
     * Returns true when the placement's last load is more than 60 whole minutes old, or when the
     * clock went backwards; a placement never recorded counts as not expired. Integer division
     * floors the result: an ad loaded 61 min 59 s ago gives 61 and expires, while one loaded 60
     * min 59 s ago gives 60 and does not.
     */
    private boolean LoadingTimeExpired(final String placementId){
        if(m_placementToTimeOfLoadingMap.get(placementId) != null) {
            long loadTime = m_placementToTimeOfLoadingMap.get(placementId);
            long now = Calendar.getInstance().getTimeInMillis();

            long minutesFromLastRequest = (now - loadTime) / 1000 / 60;

            if (minutesFromLastRequest > 60 || minutesFromLastRequest < 0) {
                JavaUtils.AdsManagerLogInfo("IncentivizedFAN.java ", "LoadIncentivized", "Ad was cached for more than 60 minutes => A new ad will be loaded");
                return true;
            }
        }
        return false;
    }



    /**
     * Reuses a still-loaded, unexpired ad by re-sending the loaded event at once. Otherwise it
     * destroys any previous ad on the UI queue and starts a fresh load, whose outcome arrives
     * through onAdLoaded or onError. customID and adsLocation are attached to the new ad as its
     * reward data.
     */
    public void LoadIncentivized(final String sdkLocation, final String adsLocation, final String customID){
        m_adsLocation = adsLocation;
        JavaUtils.AdsManagerLogInfo("IncentivizedFAN.java", "LoadIncentivized", "sdkLocation = (" + sdkLocation +"), adsLocation = ("+adsLocation+")");

        // Without the parent view nothing can be posted to the UI thread, so the load fails
        // immediately with the load-failed event.
        if (AdsManager.parentViewGroup == null) {
            JavaUtils.AdsManagerLogError("IncentivizedFAN.java", "LoadIncentivized", "AdsManager.parentViewGroup == null");
            JavaUtils.AdsManagerLogInfo("IncentivizedFAN.java", "LoadIncentivized", "Notify Event ADS_LOAD_FAILED");
            FAN.NotifyEvent(3, 8, adsLocation);
            return;
        }

        // If the rewarded video is already loaded and not expired => re-notify the loaded event
        if(m_rewardedVideoAd != null && m_rewardedVideoAd.isAdLoaded() && !LoadingTimeExpired(sdkLocation)){
            JavaUtils.AdsManagerLogInfo("IncentivizedFAN.java", "LoadIncentivized", "Ad is already loaded");
            FAN.NotifyEvent(3, 0, adsLocation);

        }
        else // Otherwise load the new video
        {
            // Set before posting, so that an onError from this load is reported as a load failure.
            m_AdState = IncentivizedFANAdState.LOADING;

            final IncentivizedFAN incentivizedAd = this;
            AdsManager.parentViewGroup.post(new Runnable() {
                @Override
                public void run() {
                    // Re-enables showing in case an earlier hide cleared it; without this,
                    // onAdLoaded would stay silent for the new ad.
                    m_incentivizedAvailableForShow = true;

                    if(m_rewardedVideoAd != null){
                        m_rewardedVideoAd.destroy();
                    }

                    m_rewardedVideoAd = new RewardedVideoAd(AdsManager.mainActivity, sdkLocation);
                    m_rewardedVideoAd.setRewardData(new RewardData(customID, adsLocation));
                    // This object receives both the regular callbacks and the server-side reward
                    // callbacks for the new ad.
                    m_rewardedVideoAd.setAdListener(incentivizedAd);
                    m_rewardedVideoAd.loadAd();
                }
            });
        }
    }

    /**
     * Posts the show to the UI queue and checks availability again there, because a hide may run
     * in between. If the ad cannot be shown, it sends the error event with the last error code,
     * drops the ad and marks this instance for deletion. Nothing happens when the parent view is
     * missing.
     */
    public void ShowIncentivized() {
        if (AdsManager.parentViewGroup != null) {
            if (m_rewardedVideoAd != null) {
                // Marks a show as in flight, so an SDK error maps to the plain error event rather
                // than load-failed.
                m_AdState = IncentivizedFANAdState.SHOWING;

                AdsManager.parentViewGroup.post(new Runnable() {
                    @Override
                    public void run() {
                        if (m_incentivizedAvailableForShow && m_rewardedVideoAd != null && m_rewardedVideoAd.isAdLoaded()) {
                            JavaUtils.AdsManagerLogInfo("IncentivizedFAN.java", "ShowIncentivized", "");
                            // Show the ad
                            m_rewardedVideoAd.show();
                        } else {
                            JavaUtils.AdsManagerLogError("IncentivizedFAN.java", "ShowIncentivized", "Ad not available for show");
                            JavaUtils.AdsManagerLog("IncentivizedFAN.java ", "ShowIncentivized", "Notify Event ADS_ERROR");
                            FAN.NotifyEvent(3, 2, m_errorCode, m_adsLocation);
                            if (m_rewardedVideoAd != null)
                                m_rewardedVideoAd.destroy();
                            m_rewardedVideoAd = null;
                            m_shouldBeDeleted = true;
                        }
                    }
                });
            } else {
                // Reached when no ad object exists at all, so the error is reported synchronously
                // instead of through the UI queue.
                JavaUtils.AdsManagerLogError("IncentivizedFAN.java", "ShowIncentivized", "AdsManager.parentViewGroup == null");
                FAN.ReportInternalError(3, 11111);
                JavaUtils.AdsManagerLogInfo("IncentivizedFAN.java", "ShowIncentivized", "Notify Event ADS_ERROR");
                FAN.NotifyEvent(3, 2, m_errorCode, m_adsLocation);
                m_shouldBeDeleted = true;
            }
        }
    }

    /**
     * Destroys the ad on the UI queue and blocks further shows and loaded events. The deletion
     * flag is set right away, even when the parent view is missing and nothing is posted.
     */
    public void HideIncentivized(){
        JavaUtils.AdsManagerLogInfo("IncentivizedFAN.java", "HideIncentivized", "");

        if (AdsManager.parentViewGroup != null) {
            AdsManager.parentViewGroup.post(new Runnable() {
                @Override
                public void run() {
                    m_incentivizedAvailableForShow = false;
                    if (m_rewardedVideoAd != null) {
                        m_rewardedVideoAd.destroy();
                        m_rewardedVideoAd = null;
                    }
                }
            });
        }
        m_shouldBeDeleted = true;
    }



    /**
     * Completion only logs. The reward event comes from the server-side callbacks and the view
     * event from onLoggingImpression.
     */
    @Override
    public void onRewardedVideoCompleted() {
        JavaUtils.AdsManagerLogInfo("IncentivizedFAN.java", "onRewardedVideoCompleted", "");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        JavaUtils.AdsManagerLogInfo("IncentivizedFAN.java", "onLoggingImpression", "Notify Event ADS_VIEW");
        FAN.NotifyEvent(3, 1, m_adsLocation);
    }

    /**
     * Closing destroys the ad through HideIncentivized before the finished event is sent, so a new
     * load is needed before the next show.
     */
    @Override
    public void onRewardedVideoClosed() {
        //Handle close event
        HideIncentivized();
        JavaUtils.AdsManagerLogInfo("IncentivizedFAN.java", "onRewardedVideoClosed", "Notify Event ADS_FINISHED");

        m_AdState = IncentivizedFANAdState.UNKNOWN;

        FAN.NotifyEvent(3, 4, m_adsLocation);
    }

    /**
     * Chooses the event from the in-flight state: LOADING sends 8 (load failed), SHOWING keeps the
     * default 2 (error), and UNKNOWN sends nothing. When error is non-null, its code is stored for
     * later error events and reported as an internal error. The ad is hidden afterwards in every
     * case.
     */
    @Override
    public void onError(Ad ad, AdError error) {
        // Ad error callback
        String notifyEvent = "UNKNOWN";
        String state = "an unknown state";
        int adError = 2;

        switch (m_AdState) {
            case LOADING:
                JavaUtils.AdsManagerLogInfo("IncentivizedFAN.java", "onError", "FAN incentivized failed on load");
                adError = 8;
                state = "load";
                notifyEvent = "ADS_LOAD_FAILED";
                break;
            case SHOWING:
                JavaUtils.AdsManagerLogInfo("IncentivizedFAN.java", "onError", "FAN incentivized failed on show");
                state = "show";
                notifyEvent = "ADS_ERROR";
                break;
            default:
                JavaUtils.AdsManagerLogInfo("IncentivizedFAN.java", "onError", "FAN incentivized was in an invalid state");
                break;
        }

        if (error != null) {
            JavaUtils.AdsManagerLogError("IncentivizedFAN.java", "onError", "Ad for adsLocation = " + m_adsLocation+ " failed on " + state + " with error code " + error.getErrorCode() + " and message " + error.getErrorMessage());
            m_errorCode = error.getErrorCode();
            FAN.ReportInternalError(3, error.getErrorCode());
        }

        if (m_AdState != IncentivizedFANAdState.UNKNOWN) {
            JavaUtils.AdsManagerLogInfo("IncentivizedFAN.java", "onError", "Notify Event " +notifyEvent);
            FAN.NotifyEvent(3, adError, m_adsLocation);
        }

        HideIncentivized();
    }

    /**
     * The loaded event and its timestamp are recorded only while showing is still allowed, so an
     * ad that finishes loading after a hide stays silent. The state returns to UNKNOWN either way.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        // Ad loaded callback
        JavaUtils.AdsManagerLogInfo("IncentivizedFAN.java", "onAdLoaded", "adsLocation = (" + m_adsLocation + ")");
        if (m_incentivizedAvailableForShow) {
            JavaUtils.AdsManagerLogInfo("IncentivizedFAN.java ", "onAdLoaded ", "Notify Event ADS_LOADED");
            FAN.NotifyEvent(3, 0, m_adsLocation);
            // LoadingTimeExpired reads this timestamp back on the next load request.
            m_placementToTimeOfLoadingMap.put(ad.getPlacementId(), Calendar.getInstance().getTimeInMillis());
        }
        m_AdState = IncentivizedFANAdState.UNKNOWN;
    }



    @Override
    public void onAdClicked(Ad ad) {
        // Ad clicked callback
        JavaUtils.AdsManagerLogInfo("IncentivizedFAN.java", "onAdClicked", "Notify Event ADS_CLICKED");
        FAN.NotifyEvent(3, 3, m_adsLocation);
    }

    /////// S2SRewardedVideoAdListener ///////
    @Override
    public void onRewardServerSuccess() {
        JavaUtils.AdsManagerLogInfo("IncentivizedFAN.java", "onRewardServerSuccess", "Notify Event ADS_REWARD");
        FAN.NotifyEvent(3, 6, m_adsLocation);
    }

    @Override
    public void onRewardServerFailed() {
        JavaUtils.AdsManagerLogInfo("IncentivizedFAN.java", "onRewardServerFailed ", "Notify Event ADS_REWARD");
        // A failed server reward sends the same event code 6 as success, but with an extra
        // argument of 1 that the success path omits.
        FAN.NotifyEvent(3, 6 , 1, m_adsLocation);

    }
}
