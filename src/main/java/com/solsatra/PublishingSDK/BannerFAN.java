/*
 * Follows the same flow as the AdMob banner, using an Audience Network AdView held in the static
 * bannerView that BannerFANListener also reads. Each method posts its view work to
 * AdsManager.parentViewGroup, and events go out through FAN.NotifyEvent with ad type 0. A load
 * replaces any existing banner, and a show attaches it to AdsManager.relativeLayout. A change
 * reapplies the stored layout, and a hide destroys the banner.
 */
package com.solsatra.PublishingSDK;

import android.view.View;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

class BannerFAN {
    public static AdView bannerView = null;

    public static void LoadBanner(final String sdkLocation) {
        JavaUtils.AdsManagerLogInfo("BannerFAN.java", "LoadBanner ", "sdkLocation = (" + sdkLocation + ")");
        AdsManager.parentViewGroup.post(new Runnable() {
            public void run() {
                DistroyBanner();
                // The size is fixed in the constructor: BANNER_320_50 on phones and
                // BANNER_HEIGHT_90 otherwise.
                if (JavaUtils.isPhone) {
                    bannerView = new AdView(AdsManager.mainActivity, sdkLocation, AdSize.BANNER_320_50);
                } else {
                    bannerView = new AdView(AdsManager.mainActivity, sdkLocation, AdSize.BANNER_HEIGHT_90);
                }

                BannerFANListener bannerFANListener = new BannerFANListener();
                bannerView.setAdListener(bannerFANListener);
                // No request object is built here, unlike the AdMob path; loadAd takes no
                // arguments.
                bannerView.loadAd();
            }
        });
    }

    public static void ShowBanner() {
        if (bannerView != null) {
            AdsManager.parentViewGroup.post(new Runnable() {
                public void run() {
                    JavaUtils.AdsManagerLogInfo("BannerFAN.java", "ShowBanner", "");

                    if (bannerView != null) {
                        bannerView.setVisibility(View.VISIBLE);
                        JavaUtils.ApplyCorrection(bannerView);
                        // The layout params are set on the view itself, so the one-argument
                        // addView below picks them up.
                        bannerView.setLayoutParams(JavaUtils.bannerLayoutParams);
                        JavaUtils.RemoveViewFromParent(bannerView);
                        AdsManager.relativeLayout.addView(bannerView);
                        JavaUtils.AdsManagerLogInfo("BannerFAN.java", "ShowBanner", "Notify Event ADS_VIEW");
                        FAN.NotifyEvent(0, 1);
                    } else {
                        JavaUtils.AdsManagerLogError("BannerFAN.java", "ShowBanner", "BannerView is null");
                    }
                }
            });
        }
    }

    public static void ChangeBanner(int pos_x, int pos_y, int anchor) {
        JavaUtils.AdsManagerLogInfo("BannerFAN.java", "ChangeBanner", String.format("pos_x = (%d), pos_y = (%d), anchor = (%d)", pos_x, pos_y, anchor));
        // The position is stored first, so it applies to a later ShowBanner even if no banner
        // exists now.
        JavaUtils.SetBannerPositionAndAnchor(pos_x, pos_y, anchor);
        if (bannerView != null) {
            AdsManager.parentViewGroup.post(new Runnable() {
                public void run() {
                    // The field is rechecked because a HideBanner posted before this runnable can
                    // clear it.
                    if (bannerView != null) {
                        JavaUtils.ApplyCorrection(bannerView);
                        bannerView.setLayoutParams(JavaUtils.bannerLayoutParams);
                    }
                }
            });
        }
    }

    public static void HideBanner() {
        JavaUtils.AdsManagerLogInfo("BannerFAN.java", "HideBanner", "");
        if (bannerView != null) {
            AdsManager.parentViewGroup.post(new Runnable() {
                public void run() {
                    DistroyBanner();
                }
            });

            // The event is sent without waiting for the posted DistroyBanner to run.
            JavaUtils.AdsManagerLog("BannerFAN.java", "HideBanner", "Notify Event ADS_FINISHED");
            FAN.NotifyEvent(0, 4);
        }
    }

    /**
     * Hides, detaches and destroys the view, then clears the field. With no banner it does
     * nothing.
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
