/*
 * Manages one AdMob banner held in the static bannerView, which BannerAdMobListener also reads.
 * View work is posted to AdsManager.parentViewGroup so it runs on that view's UI thread, and the
 * public methods only log, check and post. LoadBanner creates the view and starts the request, and
 * ShowBanner attaches it to AdsManager.relativeLayout. ChangeBanner reapplies
 * JavaUtils.bannerLayoutParams, and HideBanner and DistroyBanner tear the banner down.
 */
package com.solsatra.PublishingSDK;

import android.view.View;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

class BannerAdMob {
    /**
     * Null means no banner exists. DistroyBanner resets it, and ShowBanner and ChangeBanner do
     * nothing while it is null.
     */
    public static AdView bannerView = null;

    public static void LoadBanner(final String sdkLocation) {
        JavaUtils.AdsManagerLogInfo("BannerAdMob.java", "LoadBanner", "sdkLocation = (" + sdkLocation + ")");
        // Each call destroys the previous banner and builds a new AdView. Nothing is on screen
        // until ShowBanner adds the view to the layout.
        AdsManager.parentViewGroup.post(new Runnable() {
            public void run() {
                DistroyBanner();
                bannerView = new AdView(AdsManager.mainActivity);
                bannerView.setAdUnitId(sdkLocation);
                // Phones get the BANNER size and other devices LEADERBOARD, as chosen by the
                // shared JavaUtils.isPhone flag.
                if (JavaUtils.isPhone) {
                    bannerView.setAdSize(AdSize.BANNER);
                } else {
                    bannerView.setAdSize(AdSize.LEADERBOARD);
                }

                // A fresh listener is made for each view. It reports load results through
                // AdMob.NotifyEvent, based on this view's on-screen state.
                BannerAdMobListener bannerAdMobListener = new BannerAdMobListener();
                bannerView.setAdListener(bannerAdMobListener);

                // The bundle from AdMob.GetConsentBoundle is attached as AdMob network extras, so
                // each request carries it.
                AdRequest.Builder builder = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, AdMob.GetConsentBoundle());

                bannerView.loadAd(builder.build());
            }
        });
    }

    public static void ShowBanner() {
        // The field is checked here and again inside the runnable, because a HideBanner posted
        // earlier can run first and null it.
        if (bannerView != null) {
            JavaUtils.AdsManagerLogInfo("BannerAdMob.java", "ShowBanner", "");
            AdsManager.parentViewGroup.post(new Runnable() {
                public void run() {
                    if (bannerView != null) {
                        bannerView.setVisibility(View.VISIBLE);
                        JavaUtils.ApplyCorrection(bannerView);
                        // The view is detached from any current parent before addView, because
                        // Android rejects a child that already has a parent. Calling ShowBanner
                        // twice would otherwise throw.
                        JavaUtils.RemoveViewFromParent(bannerView);
                        AdsManager.relativeLayout.addView(bannerView, JavaUtils.bannerLayoutParams);
                        JavaUtils.AdsManagerLogInfo("BannerAdMob.java", "ShowBanner", "Notify Event ADS_VIEW");
                        AdMob.NotifyEvent(0, 1);
                    } else {
                        JavaUtils.AdsManagerLogError("BannerAdMob.java", "ShowBanner", "Banner view is null");
                        JavaUtils.AdsManagerLogInfo("BannerAdMob.java", "ShowBanner", "Notify Event ADS_ERROR");
                        AdMob.NotifyEvent(0, 2, 0);
                    }
                }
            });
        }
    }

    public static void ChangeBanner(int pos_x, int pos_y, int anchor) {
        JavaUtils.AdsManagerLogInfo("BannerAdMob.java", "ChangeBanner", String.format("pos_x = (%d), pos_y = (%d), anchor = (%d)", pos_x, pos_y, anchor));
        // The position is stored even when no banner exists, so a later ShowBanner can use it.
        JavaUtils.SetBannerPositionAndAnchor(pos_x, pos_y, anchor);

        if (bannerView != null) {
            AdsManager.parentViewGroup.post(new Runnable() {
                public void run() {
                    if (bannerView != null) {
                        JavaUtils.ApplyCorrection(bannerView);
                        bannerView.setLayoutParams(JavaUtils.bannerLayoutParams);
                    }
                }
            });
        }
    }

    public static void HideBanner() {
        JavaUtils.AdsManagerLogInfo("BannerAdMob.java", "HideBanner", "");
        if (bannerView != null) {
            AdsManager.parentViewGroup.post(new Runnable() {
                public void run() {
                    DistroyBanner();
                }
            });

            // The finished event goes out at once, before the posted destroy has run.
            JavaUtils.AdsManagerLog("BannerAdMob.java ", " HideBanner ", "Notify Event ADS_FINISHED");
            AdMob.NotifyEvent(0, 4);
        }
    }

    /**
     * The view is hidden, detached and destroyed, then the field is cleared so the other methods
     * see no banner. A second call does nothing.
     */
    public static void DistroyBanner() {
        if (bannerView != null) {
            bannerView.setVisibility(View.GONE);
            JavaUtils.RemoveViewFromParent(bannerView);
            bannerView.destroy();
            bannerView = null;
        }
    }

}
