/*
 * Static wrappers for media route discovery: they read an SDK extension version, build a
 * RouteDiscoveryPreference from preferred features, and finish the builder.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.media.RouteDiscoveryPreference;
import android.os.ext.SdkExtensions;

import com.google.android.gms.internal.ads.zzfwh;

public abstract class RouteDiscoveryHelper {
    public static int getSdkExtensionVersion() {
        // Level 30 is the Android R platform level.
        return SdkExtensions.getExtensionVersion(30);
    }

    public static RouteDiscoveryPreference.Builder createBuilder(zzfwh preferredFeatures) {
        // The false argument turns active scanning off.
        return new RouteDiscoveryPreference.Builder(preferredFeatures, false);
    }

    public static void build(RouteDiscoveryPreference.Builder paramBuilder) {
        paramBuilder.build();
    }

    public static void doNothing() {
    }
}
