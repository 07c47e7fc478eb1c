// Stand-in for Facebook Audience Network (not served here / ad service): the SDK's init result and init listener types.
package com.facebook.ads;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public interface InitResult {
        boolean isSuccess();

        String getMessage();
    }

    public interface InitListener {
        void onInitialized(InitResult initResult);
    }
}
