/*
 * Provides one lazily built SSLSocketFactory whose trust store holds X.509 certificates taken from
 * chunks of a raw PNG resource. When no certificate can be loaded, it falls back to the platform's
 * default trust. get() uses double-checked locking on the volatile field so that create runs once
 * across threads. create tries loadKeyStore and then loadSSLFactory with the result, swallowing
 * any failure on that path and finishing with loadSSLFactory(null).
 */
package me.ele.common;

import android.content.Context;

import com.baidu.lbs.xinlingshou.R;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import me.ele.foundation.Application;
import me.ele.util.IOUtils;
import me.ele.util.MTPngReader;

public class SSL {

    /**
     * Chunk type matched against each PNG block; only blocks of this type are parsed as
     * certificates.
     */
    private static final int MTCT = 0x6d744374;

    private static volatile SSLSocketFactory factory;

    public static SSLSocketFactory get() {
        if (factory == null) {
            synchronized (SSL.class) {
                if (factory == null) {
                    factory = create();
                }
            }
        }
        return factory;
    }

    public static SSLSocketFactory create() {
        final Context ctx = Application.getApplicationContext();
        KeyStore ks = null;
        if (ctx != null) {
            try {
                ks = loadKeyStore(ctx);
            } catch (Exception ignored) {
            }
        }
        SSLSocketFactory sf = null;
        if (ks != null) {
            try {
                sf = loadSSLFactory(ks);
            } catch (GeneralSecurityException ignored) {
            }
        }
        try {
            return sf != null ? sf : loadSSLFactory(null);
        } catch (GeneralSecurityException e) {
            // Reached only when even the default trust cannot be used to build a TLS context.
            throw new AssertionError("no TLS");
        }
    }

    private static SSLSocketFactory loadSSLFactory(KeyStore keyStore) throws GeneralSecurityException {
        final TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null keystore makes the factory fall back to the system's default trusted
        // certificates.
        factory.init(keyStore);

        final TrustManager[] trustManagers = factory.getTrustManagers();
        final SSLContext sslContext = SSLContext.getInstance("TLS");
        // No key managers means no client certificate is offered, and a null SecureRandom uses the
        // default source.
        sslContext.init(null, trustManagers, null);

        return sslContext.getSocketFactory();
    }

    private static KeyStore loadKeyStore(Context ctx) throws GeneralSecurityException, IOException {
        MTPngReader reader = null;
        try {
            final KeyStore keystore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading from null initialises an empty keystore, which must happen before entries
            // can be added.
            keystore.load(null);
            final CertificateFactory cf = CertificateFactory.getInstance("X.509");
            final InputStream in = ctx.getResources().openRawResource(R.raw.foundation_logo);
            int i = 0;
            reader = new MTPngReader(in);
            MTPngReader.ChunkBlock block;
            // certificates are stored as chunks of the bundled PNG
            while ((block = reader.readBlock()) != null) {
                if (block.type != MTCT) {
                    continue;
                }
                //noinspection CastToConcreteClass
                final X509Certificate cert = (X509Certificate) cf.generateCertificate(new ByteArrayInputStream(block.data));
                try {
                    // Expired or not-yet-valid certificates are skipped rather than failing the
                    // whole load.
                    cert.checkValidity();
                } catch (CertificateException e) {
                    continue;
                }
                // Aliases run mt_0, mt_1 and so on, counting only the certificates that were
                // accepted.
                keystore.setCertificateEntry("mt_" + i++, cert);
            }
            // Returning null when no valid certificate was found makes create use the default
            // trust instead of an empty store that would reject every server.
            return i > 0 ? keystore : null;
        } finally {
            IOUtils.closeQuietly(reader);
        }
    }
}
