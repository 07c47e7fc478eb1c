// Stand-in for Google Mobile Ads (not served here / ad service): the status handed to OnInitializationCompleteListener (no adapters here).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
