// Stand-in for Facebook Audience Network (not served here / ad service): ad event listener (only onError is used).
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);
}
