/*
 * Wraps framework fingerprint calls so that a refused call gives null or false instead of an
 * exception. getFingerprintManager returns null when the device lacks the fingerprint feature. The
 * other methods dereference the manager they are given, so that null must be checked before
 * calling them.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.os.Handler;

import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

/**
 * Guarded access to the framework fingerprint service. Every call answers "no fingerprint" when
 * the device has no reader or the app may not use it.
 */
public final class FingerprintUtils {
    private FingerprintUtils() {
    }

    public static FingerprintManager getFingerprintManager(Context context) {
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
            return null;
        }
        return context.getSystemService(FingerprintManager.class);
    }

    public static boolean isHardwareDetected(FingerprintManager manager) {
        try {
            return manager.isHardwareDetected();
        } catch (SecurityException e) {
            return false;
        }
    }

    public static boolean hasEnrolledFingerprints(FingerprintManager manager) {
        try {
            return manager.hasEnrolledFingerprints();
        } catch (SecurityException e) {
            return false;
        }
    }

    public static FingerprintManager.CryptoObject wrapCryptoObject(Object crypto) {
        if (crypto instanceof Cipher) {
            return new FingerprintManager.CryptoObject((Cipher) crypto);
        }
        if (crypto instanceof Signature) {
            return new FingerprintManager.CryptoObject((Signature) crypto);
        }
        if (crypto instanceof Mac) {
            return new FingerprintManager.CryptoObject((Mac) crypto);
        }
        // Any other type gives null; the framework's authenticate also accepts a null crypto
        // object for a request that is not bound to a key.
        return null;
    }

    public static void authenticate(FingerprintManager manager, FingerprintManager.CryptoObject crypto, CancellationSignal signal,
                                    int flags, FingerprintManager.AuthenticationCallback callback, Handler handler) {
        try {
            manager.authenticate(crypto, signal, flags, callback, handler);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }
}
