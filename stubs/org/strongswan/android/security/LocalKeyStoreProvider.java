/*
 * Replacement for strongSwan's security provider: offers the KeyStore type
 * "LocalCertificateStore" (LocalCertificateKeyStoreSpi). StrongSwanApplication registers it.
 */
package org.strongswan.android.security;

import java.security.Provider;

public class LocalKeyStoreProvider extends Provider {
    public LocalKeyStoreProvider() {
        super("LocalKeyStoreProvider", "1.0", "KeyStore of locally stored CA certificates");
        put("KeyStore.LocalCertificateStore", LocalCertificateKeyStoreSpi.class.getName());
    }
}
