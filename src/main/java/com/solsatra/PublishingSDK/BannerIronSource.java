/*
 * Drives an ironSource banner through the SDK classes k, l and g_2, and an instance of this class
 * serves as the b_2 listener. LoadBanner builds, once, a RelativeLayout filling
 * AdsManager.relativeLayout and a FrameLayout filling it. It places each new banner layout inside
 * the FrameLayout at load time, so ShowBanner only makes the containers visible. All three static
 * fields are shared across calls, view work is posted to AdsManager.parentViewGroup, and events go
 * out through IronSourceAds.NotifyEvent with ad type 0.
 */
package com.solsatra.PublishingSDK;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ironsource.c.f.b_2;
import com.ironsource.c.g_2;
import com.ironsource.c.k;
import com.ironsource.c.l;

class BannerIronSource implements b_2 {
    /**
     * Holds the current banner layout. It is null before any load, after HideBanner, or when
     * creation returned null, and ShowBanner reports an error while it is null.
     */
    private static l mIronSourceBannerLayout = null;
    /**
     * The outer container, created on the first LoadBanner and kept for later loads.
     */
    private static RelativeLayout mBannerParentLayoutA = null;
    /**
     * The inner container that directly holds the banner layout. It is created once, inside
     * mBannerParentLayoutA.
     */
    private static FrameLayout mBannerParentLayoutB = null;


    public static void LoadBanner(final String sdkLocation, final String adsLocation) {
        JavaUtils.AdsManagerLog("BannerIronSource.java", "LoadBanner", " sdkLocation = (" + sdkLocation + "), adsLocation = (" + adsLocation + ")");
        AdsManager.parentViewGroup.post(new Runnable() {
            public void run() {
                // Both containers are created only on first use, so repeated loads reuse them
                // instead of stacking new layers.
                if (mBannerParentLayoutA == null) {
                    mBannerParentLayoutA = new RelativeLayout(AdsManager.parentViewGroup.getContext());
                    AdsManager.relativeLayout.addView(mBannerParentLayoutA, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }

                if (mBannerParentLayoutB == null) {
                    mBannerParentLayoutB = new FrameLayout(AdsManager.parentViewGroup.getContext());
                    mBannerParentLayoutA.addView(mBannerParentLayoutB, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }

                // A banner loaded earlier is destroyed and removed, as HideBanner does.
                if (mIronSourceBannerLayout != null) {
                    k.a(mIronSourceBannerLayout);
                    mBannerParentLayoutB.removeView(mIronSourceBannerLayout);
                    mIronSourceBannerLayout = null;
                }

                // When k.f returns true for the placement, nothing is created and event 2 is sent
                // with an empty placement.
                if (k.f(sdkLocation)) {
                    JavaUtils.AdsManagerLogError("BannerIronSource.java", "LoadBanner", "IronSource banner  placement is capped");
                    JavaUtils.AdsManagerLogInfo("BannerIronSource.java", "LoadBanner", "Notify Event ADS_ERROR");
                    IronSourceAds.NotifyEvent(0, "", 2, 0, 0, "", "");
                } else {
                    // Phones get g_2.SMART and other devices g_2.TABLET.
                    if (JavaUtils.isPhone) {
                        mIronSourceBannerLayout = k.a(AdsManager.mainActivity, g_2.SMART);
                    } else {
                        mIronSourceBannerLayout = k.a(AdsManager.mainActivity, g_2.TABLET);
                    }

                    // Only a non-null layout is attached and loaded. A null result sends no event
                    // at all.
                    if (mIronSourceBannerLayout != null) {
                        JavaUtils.AdsManagerLogInfo("BannerIronSource.java", "LoadBanner", "Notify Event ADS_REQUEST");
                        // Event 5, logged as ADS_REQUEST, carries both sdkLocation and
                        // adsLocation, unlike the other events here, which pass empty strings.
                        IronSourceAds.NotifyEvent(0, sdkLocation, 5, 0, 0, "", adsLocation);

                        // The layout is added before the load starts, so it is already in the
                        // hierarchy when ShowBanner runs.
                        mBannerParentLayoutB.addView(mIronSourceBannerLayout);
                        BannerIronSource bannerDelegate = new BannerIronSource();
                        // A new instance is registered for each load and receives the callback
                        // methods below; the class keeps no instance state.
                        mIronSourceBannerLayout.setBannerListener(bannerDelegate);
                        k.a(mIronSourceBannerLayout, sdkLocation);
                    }
                }
            }
        });
    }

    public static void ShowBanner(String sdkLocation, String adsLocation) {
        JavaUtils.AdsManagerLog("BannerIronSource.java", "ShowBanner", " sdkLocation = (" + sdkLocation + "), adsLocation = (" + adsLocation + ")");
        // With no banner layout, the error event is sent at once on the calling thread instead of
        // being posted.
        if (mIronSourceBannerLayout != null) {
            AdsManager.parentViewGroup.post(new Runnable() {
                public void run() {
                    if (mIronSourceBannerLayout != null) {
                        // Visibility is set on the two containers, not on the banner layout
                        // itself.
                        if (mBannerParentLayoutA != null && mBannerParentLayoutB != null) {
                            mBannerParentLayoutA.setVisibility(View.VISIBLE);
                            mBannerParentLayoutB.setVisibility(View.VISIBLE);
                            JavaUtils.AdsManagerLogInfo("BannerIronSource.java", "ShowBanner", "Notify Event ADS_VIEW");
                            IronSourceAds.NotifyEvent(0, "", 1, 0, 0, "", "");
                        }
                    }
                }
            });
        } else {
            JavaUtils.AdsManagerLogInfo("BannerIronSource.java", "ShowBanner", "Notify Event ADS_ERROR");
            IronSourceAds.NotifyEvent(0, "", 2, 0, 0, "", "");
        }
    }

    public static void ChangeBanner(int pos_x, int pos_y, int anchor) {
        JavaUtils.AdsManagerLogInfo("BannerIronSource.java", "ChangeBanner", String.format("pos_x = (%d), pos_y = (%d), anchor = (%d)", pos_x, pos_y, anchor));
        // Stores the position for later use; the posted runnable below changes nothing.
        JavaUtils.SetBannerPositionAndAnchor(pos_x, pos_y, anchor);

        if (mIronSourceBannerLayout != null) {
            AdsManager.parentViewGroup.post(new Runnable() {
                public void run() {
                    if (mIronSourceBannerLayout != null) {
                    }
                }
            });
        }
    }

    public static void HideBanner() {
        // The runnable is posted even when no banner exists; it checks the field itself.
        AdsManager.parentViewGroup.post(new Runnable() {
            public void run() {
                if (mIronSourceBannerLayout != null) {
                    k.a(mIronSourceBannerLayout);
                    if (mBannerParentLayoutA != null && mBannerParentLayoutB != null) {
                        mBannerParentLayoutB.removeView(mIronSourceBannerLayout);
                        // Only the banner layout is removed; both containers stay attached and
                        // visible for the next load.
                        mBannerParentLayoutB.setVisibility(View.VISIBLE);
                        mBannerParentLayoutA.setVisibility(View.VISIBLE);
                    }

                    mIronSourceBannerLayout = null;
                }
            }
        });

        // Event 4 is sent on every call, even with no banner to hide, and before the posted
        // removal runs.
        JavaUtils.AdsManagerLog("BannerIronSource.java", "HideBanner", "Notify Event ADS_FINISHED");
        IronSourceAds.NotifyEvent(0, "", 4, "");
    }

    /**
     * A callback method on the object passed to setBannerListener. It sends event 0 with empty
     * strings.
     */
    public void onBannerAdLoaded() {
        JavaUtils.AdsManagerLogInfo("BannerIronSource.java", "onBannerAdLoaded", "Notify Event ADS_LOADED");
        IronSourceAds.NotifyEvent(0, "", 0, 0, 0, "", "");
    }

    public void onBannerAdLoadFailed(com.ironsource.c.d.b_2 error) {
        // The value of error.a() is logged and also passed as the event's code argument; error.b()
        // is only logged.
        JavaUtils.AdsManagerLogError("BannerIronSource.java", "onBannerAdLoadFailed", "Banner load failed (" + error.a() + ") : " + error.b());
        JavaUtils.AdsManagerLogInfo("BannerIronSource.java", "onBannerAdLoadFailed", "Notify Event ADS_ERROR");
        IronSourceAds.NotifyEvent(0, "", 2, error.a(), 0, "", "");
    }

    public void onBannerAdClicked() {
        JavaUtils.AdsManagerLogInfo("BannerIronSource.java", "onBannerAdClicked", "Notify Event ADS_CLICKED");
        IronSourceAds.NotifyEvent(0, "", 3, 0, 0, "", "");
    }

    public void onBannerAdScreenPresented() {
        JavaUtils.AdsManagerLogInfo("BannerIronSource.java", "onBannerAdScreenPresented", "");
    }

    public void onBannerAdScreenDismissed() {
        JavaUtils.AdsManagerLogInfo("BannerIronSource.java", "onBannerAdScreenDismissed", "");
    }

    public void onBannerAdLeftApplication() {
        JavaUtils.AdsManagerLogInfo("BannerIronSource.java", "onBannerAdLeftApplication", "");
    }
}
