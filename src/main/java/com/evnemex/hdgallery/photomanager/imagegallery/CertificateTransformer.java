/*
 * Declares one operation that takes an X509Certificate and returns an X509Certificate.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.security.cert.X509Certificate;

public interface CertificateTransformer {

    X509Certificate transform(X509Certificate cert);
}
