// Stand-in for Google Mobile Ads (not served here / ad service): the AdMob adapter class, used only as the key for network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
