// Stand-in for the Unity engine's host activity (UnityPlayerActivity): builds the command line and shows a UnityPlayer; no engine runs.
package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class UnityPlayerActivity extends Activity {
    private static final String TAG = "UnityPlayerActivity";

    protected UnityPlayer mUnityPlayer;

    private String unityCommandLine;

    /** Lets a subclass change the command line; by default it is returned unchanged. */
    protected String updateUnityCommandLineArguments(String cmdLine) {
        return cmdLine;
    }

    /** The command line after updateUnityCommandLineArguments; null before onCreate. */
    public String getUnityCommandLine() {
        return unityCommandLine;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String cmdLine = intent != null ? intent.getStringExtra("unity") : null;
        if (cmdLine == null) {
            cmdLine = "";
        }
        unityCommandLine = updateUnityCommandLineArguments(cmdLine);
        Log.i(TAG, "Unity command line: \"" + unityCommandLine + "\"");

        if (mUnityPlayer == null) {
            mUnityPlayer = new UnityPlayer(this);
            setContentView(mUnityPlayer);
            mUnityPlayer.requestFocus();
        }
    }
}
