// Stand-in for the Moat analytics SDK's web ad tracker (WebAdTracker): records the web view, activity and tracking state.
package com.moat.analytics.mobile.glft;

import android.app.Activity;
import android.webkit.WebView;

public class WebAdTracker {
    private final WebView webView;
    private Activity activity;
    private boolean tracking;

    WebAdTracker(WebView webView) {
        this.webView = webView;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void startTracking() {
        tracking = true;
    }

    public void stopTracking() {
        tracking = false;
    }
}
