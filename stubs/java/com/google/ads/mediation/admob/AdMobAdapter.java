// Stand-in for the AdMob mediation adapter class: only a key for network extras bundles.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
