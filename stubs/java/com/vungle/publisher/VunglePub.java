// Stand-in for the Vungle SDK's entry point (VunglePub): no ad service is reached; results are posted to the main looper.
package com.vungle.publisher;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class VunglePub {
    public static final String VERSION = "stand-in";

    private static final VunglePub INSTANCE = new VunglePub();

    private final AdConfig globalAdConfig = new AdConfig();
    private final Set<String> playable = new HashSet<String>();
    private String appId;
    private boolean initialized;
    private boolean paused;
    private VungleAdEventListener listener;

    private VunglePub() {
    }

    public static VunglePub getInstance() {
        return INSTANCE;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /** Starts the SDK; a non-empty app id succeeds, an empty one fails. */
    public void init(Activity activity, final String id, String[] placementIds, final VungleInitListener initListener) {
        appId = id;
        post(new Runnable() {
            @Override
            public void run() {
                if (isEmpty(id)) {
                    initialized = false;
                    if (initListener != null) {
                        initListener.onFailure(new IllegalArgumentException("empty app id"));
                    }
                    return;
                }
                initialized = true;
                if (initListener != null) {
                    initListener.onSuccess();
                }
            }
        });
    }

    /** Replaces the event listener. */
    public void clearAndSetEventListeners(VungleAdEventListener eventListener) {
        listener = eventListener;
    }

    /** Loads an ad for a placement; it fills once initialised when the placement id is non-empty. */
    public void loadAd(final String placementId) {
        post(new Runnable() {
            @Override
            public void run() {
                // No ad is downloaded, unlike the real SDK: any non-empty placement id fills once
                // init has succeeded.
                boolean filled = initialized && !isEmpty(placementId);
                if (filled) {
                    playable.add(placementId);
                }
                VungleAdEventListener current = listener;
                if (current != null) {
                    current.onAdAvailabilityUpdate(placementId, filled);
                }
            }
        });
    }

    public boolean isAdPlayable(String placementId) {
        return initialized && placementId != null && playable.contains(placementId);
    }

    public AdConfig getGlobalAdConfig() {
        return globalAdConfig;
    }

    /** Plays a loaded ad: start, then a completed end without a click; the ad is used up. */
    public void playAd(final String placementId, AdConfig config) {
        final VungleAdEventListener current = listener;
        if (!isAdPlayable(placementId)) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (current != null) {
                        current.onUnableToPlayAd(placementId, "no ad loaded for placement");
                    }
                }
            });
            return;
        }
        playable.remove(placementId);
        // Unlike the real Vungle SDK, which shows a full-screen ad, nothing is displayed here;
        // start and end are posted back to back to the one main-looper handler queue, so start
        // runs first.
        post(new Runnable() {
            @Override
            public void run() {
                if (current != null) {
                    current.onAdStart(placementId);
                }
            }
        });
        post(new Runnable() {
            @Override
            public void run() {
                if (current != null) {
                    current.onAdEnd(placementId, true, false);
                }
            }
        });
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }
}
