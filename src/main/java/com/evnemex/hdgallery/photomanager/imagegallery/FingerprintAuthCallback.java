package com.evnemex.hdgallery.photomanager.imagegallery;

import android.hardware.fingerprint.FingerprintManager;

/**
 * Passes the fingerprint service's result to the helper's listener: a match unlocks, an error is
 * reported unless the screen cancelled the request itself.
 */
public class FingerprintAuthCallback extends FingerprintManager.AuthenticationCallback {
    public final FingerprintHelper helper;

    public FingerprintAuthCallback(FingerprintHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        if (helper.listener != null) {
            helper.listener.onAuthenticated();
        }
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        if (!helper.selfCancelled && helper.listener != null) {
            helper.listener.onError();
        }
    }
}
