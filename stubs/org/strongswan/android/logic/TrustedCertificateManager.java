/*
 * Replacement for strongSwan's TrustedCertificateManager: the CA certificates of the
 * "LocalCertificateStore" KeyStore, read once and kept until reset(). Safe to use from any thread.
 */
package org.strongswan.android.logic;

import android.util.Log;

import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.Hashtable;

public class TrustedCertificateManager {
    private static final String TAG = "TrustedCertificateManager";
    private static final TrustedCertificateManager INSTANCE = new TrustedCertificateManager();

    public enum TrustedCertificateSource {
        LOCAL
    }

    /** Alias to certificate; null until loaded (again). */
    private Hashtable<String, X509Certificate> local;

    public static TrustedCertificateManager getInstance() {
        return INSTANCE;
    }

    /** Reads the store unless it has been read since the last reset(). */
    public synchronized TrustedCertificateManager load() {
        if (local == null) {
            local = new Hashtable<>();
            try {
                KeyStore store = KeyStore.getInstance("LocalCertificateStore");
                store.load(null, null);
                Enumeration<String> aliases = store.aliases();
                while (aliases.hasMoreElements()) {
                    String alias = aliases.nextElement();
                    Certificate cert = store.getCertificate(alias);
                    if (cert instanceof X509Certificate) {
                        local.put(alias, (X509Certificate) cert);
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "Reading the local certificates failed", e);
            }
        }
        return this;
    }

    public synchronized void reset() {
        local = null;
    }

    /** A copy of the loaded certificates (loading them first if needed). */
    public synchronized Hashtable<String, X509Certificate> getCACertificates(
            TrustedCertificateSource source) {
        load();
        return new Hashtable<>(local);
    }
}
