// Stand-in for the Moat analytics SDK's tracker factory (MoatFactory).
package com.moat.analytics.mobile.glft;

import android.webkit.WebView;

public class MoatFactory {
    private MoatFactory() {
    }

    public static MoatFactory create() {
        return new MoatFactory();
    }

    public WebAdTracker createWebAdTracker(WebView webView) {
        return new WebAdTracker(webView);
    }
}
