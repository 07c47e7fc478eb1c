/*
 * Callback interface that receives a consent form once it has loaded successfully.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public interface ConsentFormLoadListener {
    void onConsentFormLoadSuccess(LoadedConsentForm consentForm);
}
