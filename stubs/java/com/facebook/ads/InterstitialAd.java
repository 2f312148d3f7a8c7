// Stand-in for Audience Network's InterstitialAd: holds load state; nothing is shown on screen.
package com.facebook.ads;

import android.content.Context;

/**
 * show() on a loaded ad posts onInterstitialDisplayed, onLoggingImpression and
 * onInterstitialDismissed, uses the ad up and returns true; otherwise it returns false and posts
 * nothing.
 */
public class InterstitialAd implements Ad {
    private final AdDelivery delivery;

    public InterstitialAd(Context context, String placementId) {
        delivery = new AdDelivery(this, placementId);
    }

    public void setAdListener(InterstitialAdListener adListener) {
        delivery.listener = adListener;
    }

    public void loadAd() {
        delivery.load();
    }

    public boolean show() {
        if (!delivery.use()) {
            return false;
        }
        final InterstitialAdListener listener = (InterstitialAdListener) delivery.listener;
        delivery.post(() -> listener.onInterstitialDisplayed(this));
        delivery.post(() -> listener.onLoggingImpression(this));
        delivery.post(() -> listener.onInterstitialDismissed(this));
        return true;
    }

    @Override
    public String getPlacementId() {
        return delivery.placementId;
    }

    @Override
    public void destroy() {
        delivery.destroy();
    }
}
