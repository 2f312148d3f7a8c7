// Stand-in for Audience Network's MediaView: a plain FrameLayout showing the ad's cover image as a colour.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/** Can be inflated from XML. setNativeAd replaces its content with the ad's cover image. */
public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNativeAd(NativeAd nativeAd) {
        removeAllViews();
        if (nativeAd == null || nativeAd.getAdCoverImage() == null) {
            return;
        }
        ImageView cover = new ImageView(getContext());
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        NativeAd.downloadAndDisplayImage(nativeAd.getAdCoverImage(), cover);
        addView(cover, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
