// Stand-in for Audience Network's InterstitialAd: holds load state; nothing is shown on screen.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * loadAd posts onAdLoaded when the placement id is non-empty and onError with a no-fill AdError
 * (1001) otherwise. show() on a loaded ad posts onInterstitialDisplayed, onLoggingImpression and
 * onInterstitialDismissed, uses the ad up and returns true; otherwise it returns false and posts
 * nothing. Nothing is delivered after destroy.
 */
public class InterstitialAd implements Ad {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private InterstitialAdListener adListener;
    private boolean loaded;
    private boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        final boolean fills = !TextUtils.isEmpty(placementId);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                loaded = fills;
                if (adListener == null) {
                    return;
                }
                if (fills) {
                    adListener.onAdLoaded(InterstitialAd.this);
                } else {
                    adListener.onError(InterstitialAd.this, AdError.noFill());
                }
            }
        });
    }

    public boolean show() {
        if (!loaded || destroyed) {
            return false;
        }
        loaded = false;
        post(0);
        post(1);
        post(2);
        return true;
    }

    private void post(final int step) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || adListener == null) {
                    return;
                }
                if (step == 0) {
                    adListener.onInterstitialDisplayed(InterstitialAd.this);
                } else if (step == 1) {
                    adListener.onLoggingImpression(InterstitialAd.this);
                } else {
                    adListener.onInterstitialDismissed(InterstitialAd.this);
                }
            }
        });
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    @Override
    public void destroy() {
        destroyed = true;
        loaded = false;
    }
}
