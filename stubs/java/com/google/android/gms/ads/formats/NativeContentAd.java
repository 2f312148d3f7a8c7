// Stand-in for Google Mobile Ads' NativeContentAd: texts and images made from the ad unit id.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;

import java.util.Collections;
import java.util.List;

/**
 * Texts are "Ad " + id and the like; the logo and the single image are solid colours derived from
 * the id. A click on a view registered through NativeContentAdView posts onAdOpened then
 * onAdLeftApplication to the loader's AdListener, unless the ad was destroyed.
 */
public class NativeContentAd extends NativeAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private final AdListener adListener;
    private final Image logo;
    private final List<Image> images;
    private boolean destroyed;

    public NativeContentAd(String adUnitId, AdListener adListener) {
        this.adUnitId = adUnitId;
        this.adListener = adListener;
        int color = 0xFF000000 | (adUnitId == null ? 0 : adUnitId.hashCode() & 0xFFFFFF);
        this.logo = new Image(new ColorDrawable(color));
        this.images = Collections.singletonList(new Image(new ColorDrawable(color ^ 0x00FFFFFF)));
    }

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }

    public CharSequence getHeadline() {
        return "Ad " + adUnitId;
    }

    public CharSequence getBody() {
        return "Body of ad " + adUnitId;
    }

    public CharSequence getCallToAction() {
        return "Open " + adUnitId;
    }

    public CharSequence getAdvertiser() {
        return "Advertiser of " + adUnitId;
    }

    public Image getLogo() {
        return logo;
    }

    public List<Image> getImages() {
        return images;
    }

    public void destroy() {
        destroyed = true;
    }

    void performClick() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && adListener != null) {
                    adListener.onAdOpened();
                    adListener.onAdLeftApplication();
                }
            }
        });
    }
}
