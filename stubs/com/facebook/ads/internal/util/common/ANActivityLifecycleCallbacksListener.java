// Stand-in for Facebook Audience Network (not served here / ad service): the SDK's activity tracking; registers nothing.
package com.facebook.ads.internal.util.common;

import android.content.Context;

public final class ANActivityLifecycleCallbacksListener {
    private ANActivityLifecycleCallbacksListener() {
    }

    public static void registerActivityCallbacks(Context context) {
    }
}
