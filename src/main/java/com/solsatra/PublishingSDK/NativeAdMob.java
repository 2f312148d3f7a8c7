/*
 * Runs one AdMob native content ad through load, show, reposition and hide, keeping all state in
 * static fields that NativeAdMobListener also reads and writes. LoadNative, ShowNative,
 * ChangeNative and HideNative post their work to AdsManager.parentViewGroup, so it runs in call
 * order on that view's UI thread; they post nothing when the view group is null. The listener
 * stores the loaded ad, ShowContentAdView wraps JavaUtils' template views in a new layout, and
 * HideNative with DistroyNative removes it. Events go to AdMob.NotifyEvent with first argument 2
 * and second argument 0 loaded, 1 view, 2 error, 3 clicked or 4 finished, as the nearby log lines
 * show.
 */
package com.solsatra.PublishingSDK;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import java.util.List;

class NativeAdMob {

    public static NativeAdMobListener nativeAdMobListener = null;
    public static RelativeLayout nativeAdLayout = null;
    /**
     * Set by the listener when a load succeeds before any hide; null means no ad is ready to show.
     */
    public static NativeContentAd nativeContentAd = null;
    /**
     * Set by the load runnable and cleared by a hide or by DistroyNative; HideNative sends an
     * event only while it is true.
     */
    private static boolean m_loadWasCalled = false;
    /**
     * Whether ShowNative ran since the last load, which decides between the finished event and
     * error 100 on hide.
     */
    private static boolean m_showWasCalled = false;
    /**
     * Set as soon as HideNative is called, on the caller's thread, and cleared by LoadNative.
     * While true, ShowNative posts nothing and the listener discards any ad that finishes loading.
     */
    public static boolean m_hideWasCalled = false;
    /**
     * Location sent with every event, taken from the latest load once its runnable runs.
     */
    public static String m_adsLocation = "";

    public static void LoadNative(final String sdkLocation, final String _adsLocation) {
        JavaUtils.AdsManagerLogInfo("NativeAdMob.java", "LoadNative", "sdkLocation = (" + sdkLocation + ")");

        if (AdsManager.parentViewGroup != null) {

            if (nativeAdLayout != null) {
                // The hide's runnable is posted before the load runnable, so the old layout is
                // torn down first, with the old ad's location and flags.
                HideNative();
            }

            // A fresh listener per load, used by the loader both for the content ad and for
            // failure and open callbacks.
            nativeAdMobListener = new NativeAdMobListener();

            AdsManager.parentViewGroup.post(new Runnable() {
                @Override
                public void run() {
                    m_adsLocation = _adsLocation;
                    m_loadWasCalled = true;
                    m_showWasCalled = false;
                    AdLoader adLoader = new AdLoader.Builder(AdsManager.mainActivity, sdkLocation)
                            .forContentAd(nativeAdMobListener)
                            .withAdListener(nativeAdMobListener)
                            .build();
                    adLoader.loadAd(new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class,AdMob.GetConsentBoundle())
                            .build());
                }
            });

            // Cleared synchronously after the hide above set it, so the listener stores the ad
            // from this new load instead of destroying it.
            m_hideWasCalled = false;
        }
    }

    public static void ShowNative(final int size_x, final int size_y, final int pos_x, final int pos_y, final String layoutName) {
        JavaUtils.AdsManagerLogInfo("NativeAdMob.java", "ShowNative", "size_x = (" + size_x + "), size_y = (" + size_y + "), pos_x = (" + pos_x + "), pos_y =(" + pos_y + "), layout = (" + layoutName + ")");
        if (AdsManager.parentViewGroup != null) {
            // Recorded before the hide check, so it is true even when the show is skipped.
            m_showWasCalled = true;
            if (!m_hideWasCalled) {
                AdsManager.parentViewGroup.post(new Runnable() {
                    @Override
                    public void run() {
                        // JavaUtils is configured from these arguments; if that fails, error 101
                        // is sent and no view is built.
                        if (JavaUtils.SetNativeSettings(size_x, size_y, pos_x, pos_y, layoutName, "")) {
                            ShowContentAdView();
                        } else {
                            JavaUtils.AdsManagerLogError("NativeAdMob.java", "ShowNative", "SetNativeSettings failed");
                            JavaUtils.AdsManagerLogInfo("NativeAdMob.java", "ShowNative", "Notify Event ADS_ERROR");
                            AdMob.NotifyEvent(2, 2, 101, m_adsLocation);
                        }
                    }
                });
            }
        }
    }

    public static void ChangeNative(final int pos_x, final int pos_y) {
        if (AdsManager.parentViewGroup != null) {
            AdsManager.parentViewGroup.post(new Runnable() {
                @Override
                public void run() {
                    // The new position goes to JavaUtils, then the shared nativeLayoutParams is
                    // reapplied to the live layout if one is showing.
                    JavaUtils.ChangeNativePosition(pos_x, pos_y);
                    if (nativeAdLayout != null) {
                        nativeAdLayout.setLayoutParams(JavaUtils.nativeLayoutParams);
                    }
                }
            });
        }
    }

    public static void ShowContentAdView() {
        JavaUtils.AdsManagerLogInfo("NativeAdMob.java", "ShowContentAdView", "");

        // Without a loaded ad nothing is built and no event is sent, as when a show runs before
        // the load callback.
        if (nativeContentAd != null) {
            nativeAdLayout = new RelativeLayout(AdsManager.mainActivity);
            nativeAdLayout.setLayoutParams(JavaUtils.nativeLayoutParams);

            if (JavaUtils.hasCloseButton) {
                JavaUtils.AdsManagerLogInfo("NativeAdMob.java ", "ShowContentAdView", " hasCloseButton");

                ViewGroup.LayoutParams lp = JavaUtils.closeAdButton.getLayoutParams();
                // The button's current params are the base, then pinned to the top-left of the ad
                // layout while keeping its margins.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(lp);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);//position button at top
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);//position button at left

                // Copy the margins of the original layout params
                if (lp instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) lp;
                    params.setMargins(marginParams.leftMargin, marginParams.topMargin, marginParams.rightMargin, marginParams.bottomMargin);
                }

                //Remove the close button from any view it was inside. So we do not have double add views errors.
                JavaUtils.RemoveViewFromParent(JavaUtils.closeAdButton);

                nativeAdLayout.addView(JavaUtils.closeAdButton, params);

                //Add onClick Listener to the button
                JavaUtils.closeAdButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JavaUtils.AdsManagerLogInfo("NativeAdMob.java", "ShowContentAdView", "Click closeAdButton(AdMob) native");
                        HideNative();
                    }
                });
            }

            // Each asset below is bound only when the ad supplies it and the template has a
            // matching view; the image slot gets only the first image.
            NativeContentAdView nativeContentAdView = (NativeContentAdView) JavaUtils.nativeAdView;
            if (nativeContentAd.getCallToAction() != null && JavaUtils.nativeAdCallToAction != null) {
                JavaUtils.nativeAdCallToAction.setText(nativeContentAd.getCallToAction());
                nativeContentAdView.setCallToActionView(JavaUtils.nativeAdCallToAction);
            }
            if (nativeContentAd.getBody() != null && JavaUtils.nativeAdBody != null) {
                JavaUtils.nativeAdBody.setText(nativeContentAd.getBody());
                nativeContentAdView.setBodyView(JavaUtils.nativeAdBody);
            }
            if (nativeContentAd.getHeadline() != null && JavaUtils.nativeAdTitle != null) {
                JavaUtils.nativeAdTitle.setText(nativeContentAd.getHeadline());
                nativeContentAdView.setHeadlineView(JavaUtils.nativeAdTitle);
            }
            if (nativeContentAd.getLogo() != null && JavaUtils.nativeAdIcon != null) {
                JavaUtils.nativeAdIcon.setImageDrawable(nativeContentAd.getLogo().getDrawable());
                nativeContentAdView.setLogoView(JavaUtils.nativeAdIcon);
            }
            if (nativeContentAd.getImages() != null && JavaUtils.nativeMediaView != null) {
                List<NativeAd.Image> images = nativeContentAd.getImages();
                if (images != null && images.size() > 0) {
                    ((ImageView) JavaUtils.nativeMediaView).setImageDrawable(images.get(0).getDrawable());
                }
                nativeContentAdView.setImageView(JavaUtils.nativeMediaView);
            }

            if (nativeContentAd.getAdvertiser() != null && JavaUtils.nativeAdSocialContext != null) {
                JavaUtils.nativeAdSocialContext.setText(nativeContentAd.getAdvertiser());
                nativeContentAdView.setAdvertiserView(JavaUtils.nativeAdSocialContext);
            }

            // Registers the ad only after its asset views are set, so the SDK knows which views
            // belong to it.
            nativeContentAdView.setNativeAd(nativeContentAd);
            nativeAdLayout.addView(nativeContentAdView);
            AdsManager.parentViewGroup.addView(nativeAdLayout);

            // Sent only once the layout is attached to the parent view group.
            AdMob.NotifyEvent(2, 1, 0, m_adsLocation);
            JavaUtils.AdsManagerLogInfo("NativeAdMob.java", "ShowContentAdView", "Notify Event ADS_VIEW");
        }
    }

    public static void HideNative() {
        m_hideWasCalled = true;
        JavaUtils.AdsManagerLog("NativeAdMob.java", "HideNative", "");

        if (AdsManager.parentViewGroup != null) {
            AdsManager.parentViewGroup.post(new Runnable() {
                @Override
                public void run() {
                    // Only a started load produces an event: 4 finished if ShowNative ran,
                    // otherwise error 100. A second hide, or a hide after a failed load
                    // (DistroyNative already cleared the flag), sends nothing.
                    if (m_loadWasCalled) {
                        DistroyNative();

                        if (m_showWasCalled) {
                            JavaUtils.AdsManagerLogInfo("NativeAdMob.java", "HideNative", "Event FINISHED");
                            AdMob.NotifyEvent(2, 4, 0, m_adsLocation);
                        } else {
                            JavaUtils.AdsManagerLogInfo("NativeAdMob.java", "HideNative", " Event Error Hide before Loaded");
                            AdMob.NotifyEvent(2, 2, 100, m_adsLocation);
                        }
                    }

                    // Reset so the next load starts clean; its runnable sets m_loadWasCalled
                    // again.
                    m_loadWasCalled = false;
                    m_showWasCalled = false;
                }
            });
        }
    }

    public static void DistroyNative() {
        if (AdsManager.parentViewGroup != null) {
            AdsManager.parentViewGroup.removeView(nativeAdLayout);
        }

        if (nativeAdLayout != null) {
            // Detaches the shared close button and template view so they can be added to the next
            // layout.
            nativeAdLayout.removeAllViews();
            nativeAdLayout = null;
        }
        if (nativeContentAd != null) {
            // After destroy the ad cannot be shown again, so the field is cleared with it.
            nativeContentAd.destroy();
            nativeContentAd = null;
        }
        // Cleared here too, so a HideNative after this teardown sends no event.
        m_loadWasCalled = false;
    }
}
