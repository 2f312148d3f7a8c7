// Stand-in for Google Mobile Ads' NativeContentAdView: a plain FrameLayout that keeps its asset views.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Can be inflated from XML. setNativeAd makes clicks on the registered asset views reach the ad.
 */
public class NativeContentAdView extends FrameLayout {
    private final List<View> assetViews = new ArrayList<View>();

    public NativeContentAdView(Context context) {
        super(context);
    }

    public NativeContentAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeContentAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each setter only appends to one shared list, so setting an asset view twice keeps both,
     * unlike the real view, which keeps one view per asset.
     */
    public void setHeadlineView(View view) {
        assetViews.add(view);
    }

    public void setBodyView(View view) {
        assetViews.add(view);
    }

    public void setCallToActionView(View view) {
        assetViews.add(view);
    }

    public void setLogoView(View view) {
        assetViews.add(view);
    }

    public void setImageView(View view) {
        assetViews.add(view);
    }

    public void setAdvertiserView(View view) {
        assetViews.add(view);
    }

    public void setNativeAd(final NativeAd ad) {
        View.OnClickListener click = null;
        if (ad instanceof NativeContentAd) {
            click = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((NativeContentAd) ad).performClick();
                }
            };
        }
        for (View view : assetViews) {
            if (view != null) {
                view.setOnClickListener(click);
            }
        }
    }
}
