// Stand-in for Google's VkQuality library (VKQuality): recommends GLES (3) when the device reports no Vulkan hardware, else Vulkan (1).
package com.google.android.games.vkquality;

import android.app.Activity;
import android.content.pm.PackageManager;

public class VKQuality {
    private static final int NOT_STARTED = 0;
    private static final int RECOMMEND_VULKAN = 1;
    private static final int RECOMMEND_GLES = 3;

    private final Activity activity;
    private boolean started;

    public VKQuality(Activity activity) {
        this.activity = activity;
    }

    /** Starts the library; 0 means started. The data path is not used. */
    public int StartVkQuality(String dataPath) {
        started = true;
        return 0;
    }

    /** The recommendation, worked out from the device's Vulkan hardware features. */
    public int GetVkQuality() {
        if (!started) {
            return NOT_STARTED;
        }
        PackageManager pm = activity.getPackageManager();
        boolean vulkan = pm.hasSystemFeature(PackageManager.FEATURE_VULKAN_HARDWARE_VERSION)
                || pm.hasSystemFeature(PackageManager.FEATURE_VULKAN_HARDWARE_LEVEL);
        return vulkan ? RECOMMEND_VULKAN : RECOMMEND_GLES;
    }

    public void StopVkQuality() {
        started = false;
    }
}
