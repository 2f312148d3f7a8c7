// Stand-in for Google Mobile Ads' AdLoader: makes a content ad from the ad unit id; no ad service is reached.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.formats.NativeContentAd;

/**
 * loadAd posts onContentAdLoaded with a NativeContentAd built from the ad unit id when the id is
 * non-empty, and onAdFailedToLoad(3) (no fill) otherwise.
 */
public final class AdLoader {
    private static final int ERROR_CODE_NO_FILL = 3;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private final NativeContentAd.OnContentAdLoadedListener contentAdListener;
    private final AdListener adListener;

    private AdLoader(String adUnitId, NativeContentAd.OnContentAdLoadedListener contentAdListener,
            AdListener adListener) {
        this.adUnitId = adUnitId;
        this.contentAdListener = contentAdListener;
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        // Unlike the real loader, the request is ignored and no ad service is reached: any
        // non-empty ad unit id fills.
        final boolean fills = !TextUtils.isEmpty(adUnitId);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (fills) {
                    if (contentAdListener != null) {
                        contentAdListener.onContentAdLoaded(new NativeContentAd(adUnitId, adListener));
                    }
                } else if (adListener != null) {
                    adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public static final class Builder {
        private final String adUnitId;
        private NativeContentAd.OnContentAdLoadedListener contentAdListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            this.contentAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adUnitId, contentAdListener, adListener);
        }
    }
}
