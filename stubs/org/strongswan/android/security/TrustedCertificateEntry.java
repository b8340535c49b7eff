/*
 * Replacement for strongSwan's TrustedCertificateEntry: one CA certificate under its alias.
 */
package org.strongswan.android.security;

import java.security.cert.X509Certificate;

public class TrustedCertificateEntry {
    private final String alias;
    private final X509Certificate certificate;

    public TrustedCertificateEntry(String alias, X509Certificate certificate) {
        this.alias = alias;
        this.certificate = certificate;
    }
}
