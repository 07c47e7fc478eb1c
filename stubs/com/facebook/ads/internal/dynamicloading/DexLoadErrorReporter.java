// Stand-in for Facebook Audience Network (not served here / ad service): reporting of SDK load errors; reports nothing.
package com.facebook.ads.internal.dynamicloading;

import android.content.Context;

public final class DexLoadErrorReporter {
    private DexLoadErrorReporter() {
    }

    public static void reportDexLoadingIssue(Context context, String message, double samplingRate) {
    }
}
