package com.lorrezo.android.mist.util;

import android.content.Context;

import java.io.InputStream;
import java.security.cert.Certificate;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Checks that a downloaded template package is signed by the signer whose certificate the app
 * ships (the template_check asset) before its code is loaded.
 */
public class VerifySignHelper {

    /**
     * True only when the entry's signature in the package verifies and the package carries every
     * certificate that the app trusts; false when either side has none.
     */
    public static boolean verifyApk(Context context, String apkFile, String entryName) {
        if (context == null || apkFile == null) {
            return false;
        }
        Certificate[] trusted = LocalSignProvider.getInstance(context).getInternalCerts();
        Certificate[] certs = loadCertificates(apkFile, entryName);
        if (trusted == null || trusted.length == 0 || certs == null) {
            return false;
        }
        for (Certificate t : trusted) {
            boolean found = false;
            for (Certificate c : certs) {
                if (t.equals(c)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    /**
     * The certificates that sign the entry of the jar, or null when the entry is missing, unsigned
     * or its signature doesn't verify.
     */
    public static Certificate[] loadCertificates(String jarPath, String entryName) {
        try (JarFile jar = new JarFile(jarPath, true)) {
            JarEntry entry = jar.getJarEntry(entryName);
            if (entry == null) {
                return null;
            }
            // The certificates are known only after the entry has been read through; a bad
            // signature throws a SecurityException here.
            byte[] buffer = new byte[8192];
            try (InputStream in = jar.getInputStream(entry)) {
                while (in.read(buffer) != -1) {
                    // read to the end
                }
            }
            Certificate[] certs = entry.getCertificates();
            return certs != null && certs.length > 0 ? certs : null;
        } catch (Throwable e) {
            KbdLog.e("load certificates failed: " + jarPath, e);
            return null;
        }
    }
}
