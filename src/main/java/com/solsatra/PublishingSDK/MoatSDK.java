/*
 * Attaches Moat viewability tracking to an ad WebView, keeping at most one tracker per instance.
 * OnStartTracking and StopTracking post their work to the main thread, so every change to tracker
 * happens there in posting order. Starting always stops the previous tracker first. Every method
 * does nothing below API 16.
 */
package com.solsatra.PublishingSDK;

import android.os.Build;
import android.webkit.WebView;

import com.moat.analytics.mobile.glft.MoatAnalytics;
import com.moat.analytics.mobile.glft.MoatFactory;
import com.moat.analytics.mobile.glft.WebAdTracker;

class MoatSDK {
    long parent = 0;
    WebAdTracker tracker = null;

    MoatSDK(long thisPointer) {
        this.parent = thisPointer;
    }

    static void StartAnalytics() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            try {
                MoatAnalytics.getInstance().start(Utils.getActivity().getApplication());
            } catch (Exception e) {
            }
        }
    }

    /**
     * webView is cast to AndroidWebView, and its underlying WebView is what Moat tracks.
     */
    void OnStartTracking(final Object webView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Utils.RunOnMainThreadAsync(new Runnable() {
                @Override
                public void run() {
                    HandleStopTracking();

                    WebView wv = ((AndroidWebView)webView).GetWebView();
                    try {
                        MoatFactory factory = MoatFactory.create();
                        tracker = factory.createWebAdTracker(wv);
                        tracker.setActivity(Utils.getActivity());
                        tracker.startTracking();
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    void StopTracking() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Utils.RunOnMainThreadAsync(new Runnable() {
                @Override
                public void run() {
                    HandleStopTracking();
                }
            });
        }
    }

    /**
     * tracker is cleared even when stopTracking throws, so the same tracker is never stopped
     * twice.
     */
    private void HandleStopTracking() {
        if (tracker != null) {
            try {
                tracker.stopTracking();
            } catch (Exception e) {
            }
                tracker = null;
        }
    }
}
