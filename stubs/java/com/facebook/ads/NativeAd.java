// Stand-in for Audience Network's NativeAd: texts and image urls made from the placement id; no ad service is reached.
package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

/**
 * The content getters return null until the ad has loaded. A click on the view given to
 * registerViewForInteraction posts onAdClicked.
 */
public class NativeAd implements Ad {
    private final AdDelivery delivery;

    public NativeAd(Context context, String placementId) {
        delivery = new AdDelivery(this, placementId);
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
        delivery.listener = adListener;
    }

    public void loadAd() {
        delivery.load();
    }

    public String getAdTitle() {
        return delivery.loaded ? "Ad " + delivery.placementId : null;
    }

    public String getAdBody() {
        return delivery.loaded ? "Body of ad " + delivery.placementId : null;
    }

    public String getAdCallToAction() {
        return delivery.loaded ? "Open " + delivery.placementId : null;
    }

    public String getAdSocialContext() {
        return delivery.loaded ? "Sponsored by " + delivery.placementId : null;
    }

    public Image getAdIcon() {
        return delivery.loaded ? new Image(imageUrl("icon")) : null;
    }

    public Image getAdCoverImage() {
        return delivery.loaded ? new Image(imageUrl("cover")) : null;
    }

    private String imageUrl(String kind) {
        return "https://ads.invalid/" + Uri.encode(delivery.placementId) + "/" + kind + ".png";
    }

    public void registerViewForInteraction(View view) {
        delivery.reportClicks(view);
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
