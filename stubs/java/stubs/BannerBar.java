// Part of the ad networks' stand-ins: what a filled banner of theirs shows. No ad is fetched.
package stubs;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class BannerBar {
    private BannerBar() {
    }

    /** Fills an empty banner with a solid bar in its network's colour and "Ad <placement>" on it. */
    public static void show(FrameLayout banner, String placement, int color) {
        if (banner.getChildCount() > 0) {
            return;
        }
        TextView label = new TextView(banner.getContext());
        label.setText("Ad " + placement);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        banner.setBackgroundColor(color);
        banner.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }
}
