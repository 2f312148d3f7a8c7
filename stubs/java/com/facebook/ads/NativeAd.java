// Stand-in for Audience Network's NativeAd: texts and image urls made from the placement id; no ad service is reached.
package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

/**
 * loadAd posts onAdLoaded when the placement id is non-empty and onError with a no-fill AdError
 * (1001) otherwise. The content getters return null until the ad has loaded. A click on the view
 * given to registerViewForInteraction posts onAdClicked. Nothing is delivered after destroy.
 */
public class NativeAd implements Ad {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private AdListener adListener;
    private boolean loaded;
    private boolean destroyed;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public static class Image {
        private final String url;

        Image(String url) {
            this.url = url;
        }
    }

    /** No download: shows a solid colour derived from the image url. */
    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
        if (image == null || imageView == null) {
            return;
        }
        imageView.setImageDrawable(new ColorDrawable(0xFF000000 | (image.url.hashCode() & 0xFFFFFF)));
    }

    public void setAdListener(AdListener adListener) {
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
                    adListener.onAdLoaded(NativeAd.this);
                } else {
                    adListener.onError(NativeAd.this, AdError.noFill());
                }
            }
        });
    }

    public String getAdTitle() {
        return loaded ? "Ad " + placementId : null;
    }

    public String getAdBody() {
        return loaded ? "Body of ad " + placementId : null;
    }

    public String getAdCallToAction() {
        return loaded ? "Open " + placementId : null;
    }

    public String getAdSocialContext() {
        return loaded ? "Sponsored by " + placementId : null;
    }

    public Image getAdIcon() {
        return loaded ? new Image(imageUrl("icon")) : null;
    }

    public Image getAdCoverImage() {
        return loaded ? new Image(imageUrl("cover")) : null;
    }

    private String imageUrl(String kind) {
        return "https://ads.invalid/" + Uri.encode(placementId) + "/" + kind + ".png";
    }

    public void registerViewForInteraction(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!destroyed && adListener != null) {
                            adListener.onAdClicked(NativeAd.this);
                        }
                    }
                });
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
