// Stand-in for Audience Network's AdInternalSettings: only remembers the test-mode flag.
package com.facebook.ads.internal.util;

public final class AdInternalSettings {
    private static volatile boolean testMode;

    private AdInternalSettings() {
    }

    public static void setTestMode(boolean enabled) {
        testMode = enabled;
    }
}
