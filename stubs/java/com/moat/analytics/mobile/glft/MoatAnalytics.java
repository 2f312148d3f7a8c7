// Stand-in for the Moat analytics SDK's entry point (MoatAnalytics): records that it was started, reports nothing.
package com.moat.analytics.mobile.glft;

import android.app.Application;

public class MoatAnalytics {
    private static final MoatAnalytics INSTANCE = new MoatAnalytics();

    private Application application;

    private MoatAnalytics() {
    }

    public static MoatAnalytics getInstance() {
        return INSTANCE;
    }

    public void start(Application app) {
        application = app;
    }
}
