// Stand-in for the ironSource SDK's static entry point (k): no ad service is reached; results are posted to the main looper.
package com.ironsource.c;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.c.d.b_2;
import com.ironsource.c.d.e_2;
import com.ironsource.c.f.j;
import com.ironsource.c.f.s;

import stubs.BannerBar;

public final class k {
    private static final int ERROR_NOT_INITIALIZED = 1;
    private static final int ERROR_EMPTY_PLACEMENT = 2;
    private static final int ERROR_NOT_LOADED = 3;

    private static boolean consent;
    private static String userId;
    private static String dynamicUserId;
    private static String appKey;
    private static boolean paused;
    private static j interstitialListener;
    private static s rewardedListener;
    private static e_2 logListener;
    private static boolean interstitialLoaded;
    private static boolean rewardedAvailable;

    private k() {
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    private static boolean initialized() {
        return !isEmpty(appKey);
    }

    // --- set-up ---

    /** Consent to personalised ads. */
    public static void a(boolean hasConsent) {
        consent = hasConsent;
    }

    /** Sets the interstitial listener. */
    public static void a(j listener) {
        interstitialListener = listener;
    }

    /** Sets the rewarded-video listener. */
    public static void a(s listener) {
        rewardedListener = listener;
    }

    /** Sets the listener for the SDK's own log. */
    public static void a(e_2 listener) {
        logListener = listener;
    }

    /** Sets the user id. */
    public static void a(String id) {
        userId = id;
    }

    /** Sets the per-show user id sent with a rewarded video (the project's "sid"). */
    public static void b(String id) {
        dynamicUserId = id;
    }

    /** Initialises with the app key; with a non-empty key a rewarded video becomes available. */
    public static void a(Activity activity, String key) {
        appKey = key;
        if (isEmpty(key)) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (initialized() && !rewardedAvailable) {
                    rewardedAvailable = true;
                    s listener = rewardedListener;
                    if (listener != null) {
                        listener.onRewardedVideoAvailabilityChanged(true);
                    }
                }
            }
        });
    }

    /** Activity resumed. */
    public static void a(Activity activity) {
        paused = false;
    }

    /** Activity paused. */
    public static void b(Activity activity) {
        paused = true;
    }

    // --- interstitial ---

    /** Loads an interstitial; it fills once initialised with a non-empty app key. */
    public static void b() {
        final j listener = interstitialListener;
        post(new Runnable() {
            @Override
            public void run() {
                if (!initialized()) {
                    interstitialLoaded = false;
                    if (listener != null) {
                        listener.onInterstitialAdLoadFailed(new b_2(ERROR_NOT_INITIALIZED, "not initialised with an app key"));
                    }
                    return;
                }
                interstitialLoaded = true;
                if (listener != null) {
                    listener.onInterstitialAdReady();
                }
            }
        });
    }

    /** Why a show at this placement fails, or null when the ad is there to show. */
    private static b_2 showError(String placement, boolean ready, String notReady) {
        if (isEmpty(placement)) {
            return new b_2(ERROR_EMPTY_PLACEMENT, "empty placement");
        }
        return ready ? null : new b_2(ERROR_NOT_LOADED, notReady);
    }

    /** Shows the loaded interstitial at a placement. */
    public static void e(final String placement) {
        final j listener = interstitialListener;
        final b_2 error = showError(placement, interstitialLoaded, "no interstitial loaded");
        if (error != null) {
            post(() -> {
                if (listener != null) {
                    listener.onInterstitialAdShowFailed(error);
                }
            });
            return;
        }
        interstitialLoaded = false;
        if (listener == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onInterstitialAdOpened();
            }
        });
        post(new Runnable() {
            @Override
            public void run() {
                listener.onInterstitialAdShowSucceeded();
            }
        });
        post(new Runnable() {
            @Override
            public void run() {
                listener.onInterstitialAdClosed();
            }
        });
    }

    // --- rewarded video ---

    /** Whether a rewarded video is available. */
    public static boolean a() {
        return rewardedAvailable;
    }

    /** Whether a rewarded-video placement is capped; the stand-in caps nothing. */
    public static boolean d(String placement) {
        return false;
    }

    /** Shows the rewarded video at a placement. */
    public static void c(final String placement) {
        final s listener = rewardedListener;
        final b_2 error = showError(placement, rewardedAvailable, "no rewarded video available");
        if (error != null) {
            post(() -> {
                if (listener != null) {
                    listener.onRewardedVideoAdShowFailed(error);
                }
            });
            return;
        }
        rewardedAvailable = false;
        post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                listener.onRewardedVideoAdOpened();
                listener.onRewardedVideoAvailabilityChanged(false);
            }
        });
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRewardedVideoAdStarted();
                }
            }
        });
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRewardedVideoAdEnded();
                }
            }
        });
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRewardedVideoAdRewarded(new com.ironsource.c.e.k(placement));
                }
            }
        });
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRewardedVideoAdClosed();
                }
            }
        });
        // The next video is ready again after the close, as long as the SDK is still initialised.
        post(new Runnable() {
            @Override
            public void run() {
                if (initialized() && !rewardedAvailable) {
                    rewardedAvailable = true;
                    s current = rewardedListener;
                    if (current != null) {
                        current.onRewardedVideoAvailabilityChanged(true);
                    }
                }
            }
        });
    }

    // --- banner ---

    /** Creates a banner layout of the given size. */
    public static l a(Activity activity, g_2 size) {
        return new l(activity, size);
    }

    /** Loads a banner into the layout for a placement; an empty placement fails. */
    public static void a(final l banner, final String placement) {
        post(new Runnable() {
            @Override
            public void run() {
                if (banner == null || banner.destroyed) {
                    return;
                }
                com.ironsource.c.f.b_2 listener = banner.listener();
                if (listener == null) {
                    return;
                }
                if (isEmpty(placement)) {
                    listener.onBannerAdLoadFailed(new b_2(ERROR_EMPTY_PLACEMENT, "empty placement"));
                } else {
                    BannerBar.show(banner, placement, 0xFFBF360C);
                    listener.onBannerAdLoaded();
                }
            }
        });
    }

    /** Destroys a banner layout; a pending load on it reports nothing. */
    public static void a(l banner) {
        if (banner != null) {
            banner.destroyed = true;
        }
    }

    /** Whether a banner placement is capped; the stand-in caps nothing. */
    public static boolean f(String placement) {
        return false;
    }
}
