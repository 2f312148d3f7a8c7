package com.jalmedex.fluffyfall;

import android.util.Log;

import com.google.android.games.vkquality.VKQuality;
import com.unity3d.player.UnityPlayerActivity;

// Unity entry activity that asks the VkQuality SDK whether the device should
// run on GLES and, if so, adds -force-gles to Unity's command line.
public class FluffyFallActivity extends UnityPlayerActivity {

    private static final String TAG = "GraphicsApi";

    @Override
    protected String updateUnityCommandLineArguments(String cmdLine) {
        // Otherwise the command line passes through unchanged.
        if (vkQualityRecommendsGles()) {
            Log.i(TAG, "VkQuality recommends GLES -> -force-gles");
            return appendArgument(cmdLine, "-force-gles");
        }
        return cmdLine;
    }

    // True only if the SDK starts successfully and recommends a GLES tier.
    // Any failure -> false (no override).
    private boolean vkQualityRecommendsGles() {
        try {
            VKQuality vkQuality = new VKQuality(this);
            int initResult = vkQuality.StartVkQuality("");
            // Any nonzero start code counts as failure, and GetVkQuality is never queried.
            if (initResult != 0) {
                Log.w(TAG, "VkQuality init failed (" + initResult + "), no override");
                return false;
            }
            int quality = vkQuality.GetVkQuality();
            vkQuality.StopVkQuality();
            Log.i(TAG, "VkQuality recommendation: " + quality);
            // Recommendation values 3..6 are the GLES tiers.
            return quality == 3
                || quality == 4
                || quality == 5
                || quality == 6;
        } catch (Throwable t) {
            // Catching Throwable also covers Errors such as a failed native load, so startup
            // continues with Unity's default graphics API.
            Log.e(TAG, "VkQuality crashed, no override", t);
            return false;
        }
    }

    private static String appendArgument(String cmdLine, String argument) {
        // Null or empty input yields the bare argument with no leading space: "" gives
        // "-force-gles", "-x" gives "-x -force-gles".
        if (cmdLine == null || cmdLine.isEmpty()) {
            return argument;
        }
        return cmdLine + " " + argument;
    }
}
