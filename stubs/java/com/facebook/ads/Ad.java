// Stand-in for Audience Network's Ad: what every ad object passed to listeners offers.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();

    void destroy();
}
