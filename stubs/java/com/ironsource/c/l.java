// Stand-in for the ironSource SDK's banner layout (l): a plain FrameLayout that holds the banner listener.
package com.ironsource.c;

import android.app.Activity;
import android.widget.FrameLayout;

import com.ironsource.c.f.b_2;

public class l extends FrameLayout {
    private final g_2 size;
    private b_2 listener;
    boolean destroyed;

    l(Activity activity, g_2 size) {
        super(activity);
        this.size = size;
    }

    public void setBannerListener(b_2 listener) {
        this.listener = listener;
    }

    b_2 listener() {
        return listener;
    }
}
