package com.evnemex.hdgallery.photomanager.imagegallery;

/**
 * Results of the PIN keypad (LockViewClassic) and of the fingerprint reader (FingerprintHelper).
 */
public interface PassListener {
    void onCorrectPWD();

    void onWrongPass();

    void onReTypePWD();

    void onSetupSucces();

    void onDonMatchPWD();

    void onAuthenticated();

    void onError();
}
