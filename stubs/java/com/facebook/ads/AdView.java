// Stand-in for Audience Network's AdView: a plain banner view; no ad service is reached.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import stubs.BannerBar;

/** A filled banner shows as a solid purple bar with its placement id. A click posts onAdClicked. */
public class AdView extends FrameLayout implements Ad {
    private final AdDelivery delivery;
    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        delivery = new AdDelivery(this, placementId);
        this.adSize = adSize;
        delivery.reportClicks(this);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        delivery = new AdDelivery(this, null);
        this.adSize = null;
        delivery.reportClicks(this);
    }

    public void setAdListener(AdListener adListener) {
        delivery.listener = adListener;
    }

    public void loadAd() {
        if (delivery.load()) {
            BannerBar.show(this, delivery.placementId, 0xFF6A1B9A);
        }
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
