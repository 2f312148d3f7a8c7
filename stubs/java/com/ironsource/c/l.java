// Stand-in for the ironSource SDK's banner layout (l): a banner-high FrameLayout that holds the banner listener.
package com.ironsource.c;

import android.app.Activity;
import android.widget.FrameLayout;

import com.ironsource.c.f.b_2;

/**
 * The layout is as high as its size and fills the width; added without layout params, it keeps
 * that height. A filled load shows it as a solid orange bar with its placement.
 */
public class l extends FrameLayout {
    private b_2 listener;
    boolean destroyed;

    l(Activity activity, g_2 size) {
        super(activity);
        float density = activity.getResources().getDisplayMetrics().density;
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, Math.round(size.height * density)));
    }

    public void setBannerListener(b_2 listener) {
        this.listener = listener;
    }

    b_2 listener() {
        return listener;
    }
}
