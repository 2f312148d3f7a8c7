// Stand-in for the Unity Ads SDK's static entry point: no ad service is reached; results are posted to the main looper.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

import java.util.HashSet;
import java.util.Set;

public final class UnityAds {
    public enum FinishState {
        ERROR, SKIPPED, COMPLETED
    }

    /** Only the errors this stand-in reports; the project forwards the ordinal. */
    public enum UnityAdsError {
        INITIALIZE_FAILED, SHOW_ERROR
    }

    /** Handed to onUnityAdsPlacementStateChanged, which this stand-in never calls. */
    public enum PlacementState {
    }

    private static boolean debugMode;
    private static boolean testMode;
    private static String gameId;
    private static boolean initialized;
    private static IUnityAdsExtendedListener listener;
    private static final Set<String> showing = new HashSet<String>();

    private UnityAds() {
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static String getVersion() {
        return "stand-in";
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /**
     * Starts the SDK for a game id. It becomes initialised once the posted start runs; an empty
     * game id posts INITIALIZE_FAILED instead. A later call replaces the listener.
     */
    public static void initialize(Activity activity, final String id, IUnityAdsExtendedListener adsListener, boolean test) {
        listener = adsListener;
        testMode = test;
        gameId = id;
        final IUnityAdsExtendedListener current = adsListener;
        post(new Runnable() {
            @Override
            public void run() {
                if (isEmpty(id)) {
                    initialized = false;
                    if (current != null) {
                        current.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "empty game id");
                    }
                    return;
                }
                initialized = true;
            }
        });
    }

    /** True once initialised, for a non-empty placement that is not being shown. */
    public static boolean isReady(String placementId) {
        return initialized && !isEmpty(placementId) && !showing.contains(placementId);
    }

    /** Shows a ready placement: start, finish (COMPLETED), then the placement is ready again. */
    public static void show(Activity activity, final String placementId) {
        final IUnityAdsExtendedListener current = listener;
        if (!isReady(placementId)) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (current != null) {
                        current.onUnityAdsError(UnityAdsError.SHOW_ERROR, "placement not ready: " + placementId);
                    }
                }
            });
            return;
        }
        showing.add(placementId);
        post(new Runnable() {
            @Override
            public void run() {
                if (current != null) {
                    current.onUnityAdsStart(placementId);
                }
            }
        });
        post(new Runnable() {
            @Override
            public void run() {
                showing.remove(placementId);
                if (current != null) {
                    current.onUnityAdsFinish(placementId, FinishState.COMPLETED);
                }
            }
        });
        post(new Runnable() {
            @Override
            public void run() {
                if (current != null && isReady(placementId)) {
                    current.onUnityAdsReady(placementId);
                }
            }
        });
    }
}
