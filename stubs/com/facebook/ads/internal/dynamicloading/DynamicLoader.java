// Stand-in for Facebook Audience Network (not served here / ad service): the loaded SDK core; here there is nothing to load, so it does nothing.
package com.facebook.ads.internal.dynamicloading;

public interface DynamicLoader {
}
