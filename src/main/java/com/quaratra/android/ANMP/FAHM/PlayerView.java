/*
 * A UnityPlayer subclass that only passes its context on and adds no behaviour of its own.
 */
package com.quaratra.android.ANMP.FAHM;

import android.content.Context;

import com.unity3d.player.UnityPlayer;

/**
 * The game's render view.
 */
public class PlayerView extends UnityPlayer {

    public PlayerView(Context context) {
        super(context);
    }
}
