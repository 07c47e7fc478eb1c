// Stand-in for Google Mobile Ads (not served here / ad service): the error every ad load reports here (code 3, "No fill.").
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
