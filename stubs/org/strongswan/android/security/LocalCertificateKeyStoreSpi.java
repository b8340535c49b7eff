/*
 * Replacement for strongSwan's local certificate KeyStore ("LocalCertificateStore"): each
 * certificate is a DER file in <files dir>/local_certificates named by the hex SHA-1 of its
 * encoding; its alias is "local:" + that name. Certificates only: key entries are not supported.
 */
package org.strongswan.android.security;

import org.strongswan.android.logic.StrongSwanApplication;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.security.Key;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;

/**
 * Maps each alias to a file in one directory, so every lookup reads the disk and nothing is
 * cached. Storing derives the name from the certificate's hash.
 */
public class LocalCertificateKeyStoreSpi extends KeyStoreSpi {
    private static final String PREFIX = "local:";

    private File dir() {
        return new File(StrongSwanApplication.getContext().getFilesDir(), "local_certificates");
    }

    /** The file of an alias, or null if the alias is not one of ours. */
    private File file(String alias) {
        if (alias == null || !alias.startsWith(PREFIX)) {
            return null;
        }
        return new File(dir(), alias.substring(PREFIX.length()));
    }

    private static String aliasOf(Certificate cert) throws CertificateEncodingException {
        try {
            // The SHA-1 digest is 20 bytes, giving 40 hex digits after the prefix; the same
            // certificate always lands in the same file.
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(cert.getEncoded());
            StringBuilder alias = new StringBuilder(PREFIX);
            for (byte b : digest) {
                alias.append(String.format("%02x", b));
            }
            return alias.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void engineLoad(InputStream stream, char[] password) {
        // Ignores the stream and password and only creates the directory.
        dir().mkdirs();
    }

    @Override
    public void engineStore(OutputStream stream, char[] password) {
        throw new UnsupportedOperationException();
    }

    /** The alias argument is ignored: the alias is derived from the certificate. */
    @Override
    public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
        try {
            File file = file(aliasOf(cert));
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), cert.getEncoded());
        } catch (CertificateEncodingException | IOException e) {
            throw new KeyStoreException(e);
        }
    }

    @Override
    public Certificate engineGetCertificate(String alias) {
        File file = file(alias);
        if (file == null || !file.isFile()) {
            return null;
        }
        try {
            byte[] der = Files.readAllBytes(file.toPath());
            return CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(der));
        } catch (IOException | CertificateException e) {
            // A file that cannot be read or parsed counts as absent.
            return null;
        }
    }

    @Override
    public String engineGetCertificateAlias(Certificate cert) {
        try {
            String alias = aliasOf(cert);
            return engineContainsAlias(alias) ? alias : null;
        } catch (CertificateEncodingException e) {
            return null;
        }
    }

    @Override
    public Enumeration<String> engineAliases() {
        List<String> aliases = new ArrayList<>();
        String[] names = dir().list();
        if (names != null) {
            for (String name : names) {
                aliases.add(PREFIX + name);
            }
        }
        return Collections.enumeration(aliases);
    }

    @Override
    public boolean engineContainsAlias(String alias) {
        File file = file(alias);
        return file != null && file.isFile();
    }

    @Override
    public int engineSize() {
        // Counts every name in the directory, certificate files or not.
        String[] names = dir().list();
        return names == null ? 0 : names.length;
    }

    @Override
    public boolean engineIsCertificateEntry(String alias) {
        return engineContainsAlias(alias);
    }

    @Override
    public void engineDeleteEntry(String alias) {
        File file = file(alias);
        if (file != null) {
            file.delete();
        }
    }

    @Override
    public Date engineGetCreationDate(String alias) {
        File file = file(alias);
        return file != null && file.isFile() ? new Date(file.lastModified()) : null;
    }

    @Override
    public boolean engineIsKeyEntry(String alias) {
        return false;
    }

    @Override
    public Key engineGetKey(String alias, char[] password) {
        return null;
    }

    @Override
    public Certificate[] engineGetCertificateChain(String alias) {
        return null;
    }

    @Override
    public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
        throw new UnsupportedOperationException();
    }
}
