// Stand-in for Facebook Audience Network (not served here / ad service): the SDK's settings bundle, passed through init untouched.
package com.facebook.ads.internal.settings;

public class MultithreadedBundleWrapper {
}
