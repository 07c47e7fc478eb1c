/*
 * Reports whether WebView multi-process mode is on. It is checked in three layers: the base
 * feature check, then the Mode feature query, then the provider's statics.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class WebViewMultiProcessFeature extends WebViewFeatureBase {
    @Override
    public final boolean isSupportedByWebView() {
        if (!super.isSupportedByWebView()) {
            return false;
        }
        // False from either earlier check gives false without touching the provider.
        if (Mode.isFeatureSupported("MULTI_PROCESS")) {
            int i = WebViewFeatureFlags.initToken;
            // Once Mode reports the feature, the provider must support it too; otherwise this
            // throws UnsupportedOperationException instead of returning false.
            if (!WebViewFeatureSet.multiProcess.isSupportedByWebView()) {
                throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
            }
            return WebViewProviderHolder.factory.getStatics().isMultiProcessEnabled();
        }
        return false;
    }

    public WebViewMultiProcessFeature(String str, String str2, int i) {
        super(str, str2, i);
    }
}
