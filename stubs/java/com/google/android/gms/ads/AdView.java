// Stand-in for Google Mobile Ads' AdView: a plain view; no ad service is reached.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import stubs.BannerBar;

/**
 * loadAd posts onAdLoaded when the ad unit id is non-empty and onAdFailedToLoad(3) (no fill)
 * otherwise; a filled banner shows as a solid blue bar with its ad unit. A click posts onAdOpened
 * then onAdLeftApplication. Nothing is posted after destroy.
 */
public class AdView extends FrameLayout {
    private static final int ERROR_CODE_NO_FILL = 3;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
        init();
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                post(new Step() {
                    void run(AdListener listener) {
                        listener.onAdOpened();
                        listener.onAdLeftApplication();
                    }
                });
            }
        });
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        final boolean fills = !TextUtils.isEmpty(adUnitId);
        if (fills) {
            BannerBar.show(this, adUnitId, 0xFF1565C0);
        }
        post(new Step() {
            void run(AdListener listener) {
                if (fills) {
                    listener.onAdLoaded();
                } else {
                    listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }

    private abstract static class Step {
        abstract void run(AdListener listener);
    }

    private void post(final Step step) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && adListener != null) {
                    step.run(adListener);
                }
            }
        });
    }
}
