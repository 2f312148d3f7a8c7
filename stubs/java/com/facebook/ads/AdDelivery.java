// Part of the Audience Network stand-in: the load and the posting that every ad of it shares.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

/**
 * A load posts onAdLoaded when the placement id is non-empty and onError with a no-fill AdError
 * (1001) otherwise. Every callback is posted to the main looper; nothing is delivered after
 * destroy or without a listener.
 */
final class AdDelivery {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Ad ad;
    final String placementId;
    AdListener listener;
    boolean loaded;
    boolean destroyed;

    AdDelivery(Ad ad, String placementId) {
        this.ad = ad;
        this.placementId = placementId;
    }

    /** Starts a load; returns whether it fills. */
    boolean load() {
        final boolean fills = !TextUtils.isEmpty(placementId);
        post(() -> {
            loaded = fills;
            if (fills) {
                listener.onAdLoaded(ad);
            } else {
                listener.onError(ad, AdError.noFill());
            }
        });
        return fills;
    }

    /** Uses the loaded ad up; false when there is none. */
    boolean use() {
        if (!loaded || destroyed) {
            return false;
        }
        loaded = false;
        return true;
    }

    /** A click on the view posts onAdClicked. */
    void reportClicks(View view) {
        view.setOnClickListener(v -> post(() -> listener.onAdClicked(ad)));
    }

    void post(final Runnable step) {
        mainHandler.post(() -> {
            if (!destroyed && listener != null) {
                step.run();
            }
        });
    }

    void destroy() {
        destroyed = true;
        loaded = false;
    }
}
