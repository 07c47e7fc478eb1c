/*
 * Feature flag for algorithmic darkening. The framework supports it from API 33. isSupported first
 * requires the base flag check. On API levels below 29 it adds a version check on the current
 * package.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AlgorithmicDarkeningFeature extends FeatureFlag {

    public final Pattern versionPattern;

    @Override
    public final boolean isSupportedByFramework() { return Build.VERSION.SDK_INT >= 33; }

    @Override
    public final boolean isSupported() {
        if (super.isSupported()) {
            // Only platforms below API 29 take the package version path.
            if (Build.VERSION.SDK_INT < 29) {
                final int defaultValue = FeatureConfig.defaultValue;
                final PackageInfo info = PackageInfoProvider.getCurrentPackage();
                // With no current package information, the feature is reported as unsupported.
                if (info == null) {
                    return false;
                }
                // Older platforms need a package major version of at least 105
                final Matcher matcher = versionPattern.matcher(info.versionName);
                // If the pattern finds nothing in versionName, the feature is unsupported.
                if (!matcher.find()) {
                    return false;
                }
                return Integer.parseInt(info.versionName.substring(matcher.start(), matcher.end())) >= 105;
            }
            // From API 29 upward, passing the base check is enough.
            return true;
        }
        return false;
    }

    public AlgorithmicDarkeningFeature() {
        super("ALGORITHMIC_DARKENING", "ALGORITHMIC_DARKENING");
        this.versionPattern = Pattern.compile("");
    }
}
