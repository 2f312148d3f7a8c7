// Stand-in for the Unity engine's player view (UnityPlayer): a plain, focusable FrameLayout that renders nothing.
package com.unity3d.player;

import android.content.Context;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public UnityPlayer(Context context) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }
}
